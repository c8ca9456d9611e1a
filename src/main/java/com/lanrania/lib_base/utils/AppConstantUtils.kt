/*
 * Holds app-wide keys and the company name, read from manifest meta-data by init. Until init
 * succeeds, every string field stays empty, so readers depend on init having run first.
 */
package com.lanrania.lib_base.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.blankj.utilcode.util.LogUtils

object AppConstantUtils {

    private var initialized = false
    var umKey: String = ""
    /**
     * alyAuthKey is only an alias: reads and writes go straight to aliAuthKey.
     */
    var alyAuthKey: String
        get() = aliAuthKey
        set(value) {
            aliAuthKey = value
        }
    var aliAuthKey: String = ""
    var companyName: String = ""
    var isDark: Boolean = true

    fun init(context: Context) {
        if (initialized) return
        try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            bundle?.let {
                // A missing entry gives null, and toString turns it into the text "null" rather
                // than an empty string.
                umKey = bundle.get("UM_KEY").toString()
                aliAuthKey = bundle.get("ALY_AUTH_KEY").toString()
                companyName = bundle.get("COMPANY_NAME").toString()
                LogUtils.d("友盟 Key: ${if (umKey.isEmpty()) "" else "***"}")
                LogUtils.d("阿里云 Key: ${if (aliAuthKey.isEmpty()) "" else "***"}")
                LogUtils.d("公司名称: $companyName")
                // Set only when meta-data exists, so a missing bundle or a thrown lookup lets a
                // later init try again.
                initialized = true
            }
        } catch (e: Throwable) {
            // The error is printed and swallowed, and the fields keep their previous values.
            e.printStackTrace()
        }
    }
}
