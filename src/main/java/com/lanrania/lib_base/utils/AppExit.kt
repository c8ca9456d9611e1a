/*
 * Double-press-to-exit helper: a press within 2000 ms of the recorded one finishes the activity;
 * otherwise it records the time and runs onFirstPress.
 */
package com.lanrania.lib_base.utils

import android.app.Activity
import android.os.SystemClock

object AppExit {

    /** 0 means no pending first press. */
    private var lastPress = 0L

    fun onBackPressed(activity: Activity, onFirstPress: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastPress != 0L && now - lastPress < 2000) {
            lastPress = 0L
            activity.finish()
        } else {
            lastPress = now
            onFirstPress()
        }
    }
}
