// Stand-in for the ad SDK front: no ad is loaded or shown, the banner container stays empty.
package com.lanrania.module_ad_switch_manager

import android.app.Activity
import android.view.ViewGroup

object AdShowHelper {

    fun loadHalfInteractionAd(activity: Activity, isVip: Boolean, pos: String) = Unit

    fun loadBannerAd(activity: Activity, pos: String, isVip: Boolean, container: ViewGroup) = Unit
}
