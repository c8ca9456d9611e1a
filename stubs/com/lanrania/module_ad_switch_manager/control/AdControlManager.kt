// Stand-in for the ad SDK's show controller: remembers nothing, shows nothing.
package com.lanrania.module_ad_switch_manager.control

object AdControlManager {

    fun setHomeActivityExist(exist: Boolean) = Unit
}
