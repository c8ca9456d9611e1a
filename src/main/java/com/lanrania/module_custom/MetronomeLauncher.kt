/*
 * Opens the metronome screen from any activity with an explicit intent and no extras.
 */
package com.lanrania.module_custom

import android.app.Activity
import android.content.Intent
import com.lanrania.module_custom.ui.activity.MetronomeActivity

object MetronomeLauncher {

    fun start(activity: Activity) {
        activity.startActivity(Intent(activity, MetronomeActivity::class.java))
    }
}
