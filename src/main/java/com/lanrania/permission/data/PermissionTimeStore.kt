/*
 * Records a millisecond timestamp per key in private shared preferences. getLastTime returns 0 for
 * a key never saved, and apply writes asynchronously.
 */
package com.lanrania.permission.data

import android.content.Context

object PermissionTimeStore {
    private fun prefs(context: Context) = context.getSharedPreferences("perm_time", Context.MODE_PRIVATE)

    fun saveCurrentTime(context: Context, key: String) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply()
    }

    fun getLastTime(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
}
