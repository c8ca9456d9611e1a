/*
 * Reads a whole asset file as UTF-8 text; any exception, such as a missing file, yields null.
 */
package com.lanrania.lib_base.utils

import android.content.Context

object AssetsUtils {

    fun readText(context: Context, path: String): String? = try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
