// Stand-in for the install-attribution upload to ad platforms: it only logs.
package com.lanrania.lib_base.upload

import android.app.Activity
import android.app.Application
import android.util.Log

object GuiYinUploadUtils {

    fun openAction(activity: Activity, application: Application) {
        Log.d("GuiYinUploadUtils", "stand-in: no attribution uploaded for ${activity.localClassName}")
    }
}
