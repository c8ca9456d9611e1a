/*
 * Initialises MMKV storage and then AppConstantUtils once, when the application process starts and
 * before any activity is created.
 */
package com.lanrania.module_host

import android.app.Application
import com.lanrania.lib_base.utils.AppConstantUtils
import com.tencent.mmkv.MMKV

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        AppConstantUtils.init(this)
    }
}
