// Stand-in for the ad SDK's device watcher: no battery listener is ever registered.
package com.lanrania.module_ad_switch_manager.control.utils

object UserDeviceUtils {

    fun unRegisterBatteryChangeListener() = Unit
}
