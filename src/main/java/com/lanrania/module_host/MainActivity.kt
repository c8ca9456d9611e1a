/*
 * Hosts the app's five main pages in a ViewPager linked to a MagicIndicator tab bar built from
 * TabInfoEntity.data. Tapping the metronome tab does not change page; it runs a pay check and then
 * launches the metronome. On every resume the activity requests a half-screen interaction ad and a
 * banner, passing the user's VIP status. Back presses go through a two-step exit helper, and a
 * battery listener is unregistered on destroy.
 */
package com.lanrania.module_host

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.mingzhi.lib_base.R
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.lib_base.upload.GuiYinUploadUtils
import com.lanrania.lib_base.utils.AppExit
import com.lanrania.module_ad_switch_manager.AdShowHelper
import com.lanrania.module_ad_switch_manager.control.AdControlManager
import com.lanrania.module_ad_switch_manager.control.utils.UserDeviceUtils
import com.lanrania.module_custom.MetronomeLauncher
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.ui.FindFragment
import com.lanrania.module_custom.ui.HomeFragment
import com.lanrania.module_custom.ui.MetronomeFragment
import com.lanrania.module_custom.ui.TwelveLawsFragment
import com.lanrania.module_host.adapter.DefaultViewPagerAdapter
import com.lanrania.module_host.adapter.MainTabAdapter
import com.lanrania.module_host.databinding.ActivityMainBinding
import com.lanrania.module_host.entity.TabInfoEntity
import com.rz.lib_user.UserInfoManger
import com.rz.lib_user.ui.MineFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 主界面
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun createViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        // Initialises the immersive status bar with light, non-dark icons.
        ImmersionBar.with(this, false).statusBarDarkFont(false).init()
        initNavAdapter(binding)
    }


    /**
     * Flags the home activity as present to the ad controller once data setup starts.
     */
    override fun initData() {
        GuiYinUploadUtils.openAction(this, application)
        //广告控制器;
        AdControlManager.setHomeActivityExist(true)
    }


    private fun initNavAdapter(binding: ActivityMainBinding) {
        //导航栏page设置;
        val fragments = ArrayList<Fragment>()
        // Tabs and pages are bound by position, so this order has to match TabInfoEntity.data,
        // with the metronome page at INDEX_METRONOME.
        fragments.add(HomeFragment())
        fragments.add(TwelveLawsFragment())
        fragments.add(MetronomeFragment())
        fragments.add(FindFragment())
        fragments.add(MineFragment())

        //底部状态;
        val mainTabAdapter = MainTabAdapter(this, binding.viewPager, TabInfoEntity.data)
        mainTabAdapter.setOnTabClickListener(object : MainTabAdapter.OnTabClickListener {
            // For the metronome position the click is handled here and returns true, starting
            // MetronomeLauncher from the checkShowPay callback; every other position returns
            // false.
            override fun onTabClick(position: Int): Boolean {
                // 节拍器 tab（index 2）：拦截点击，经付费校验后启动节拍器
                if (position == TabInfoEntity.INDEX_METRONOME) {
                    AdSimpleUtils.checkShowPay(this@MainActivity, 1) {
                        MetronomeLauncher.start(this@MainActivity)
                    }
                    return true
                }
                return false
            }
        })


        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(mainTabAdapter)
        //均分设计;
        commonNavigator.setAdjustMode(true)
        binding.magicIndicator.navigator = commonNavigator


        //需要和指示器进行联动;
        //滑动预加载
        val adapter =
            DefaultViewPagerAdapter(supportFragmentManager, fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.viewPager.adapter = adapter
        // A limit equal to the page count keeps all five fragments alive, so switching tabs never
        // recreates them.
        binding.viewPager.offscreenPageLimit = fragments.size
        //组合控件
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Opens on the first page without a scroll animation.
        binding.viewPager.setCurrentItem(0, false)
    }


    override fun onBackPressed() {
        // The lambda shows the "press again to exit" toast that AppExit calls for the first press.
        AppExit.onBackPressed(this, {
            ToastUtils.showShort(getString(R.string.base_app_exit_one_more_press))
        })
    }


    /**
     * Ads are requested on every resume, before super.onResume, so the banner in adFrameLayout is
     * reloaded each time the activity returns to the foreground.
     */
    override fun onResume() {
        AdShowHelper.loadHalfInteractionAd(
            this, UserInfoManger.checkVip(), "home_half_interaction")
        AdShowHelper.loadBannerAd(
            this, "home_banner_page", UserInfoManger.checkVip(), binding.adFrameLayout)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the battery-change listener held by UserDeviceUtils when the activity is
        // destroyed.
        UserDeviceUtils.unRegisterBatteryChangeListener()
    }
}
