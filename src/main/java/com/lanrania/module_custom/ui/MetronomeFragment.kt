/*
 * Shows the metronome layout with a plain BaseViewModel attached; initView and initData do
 * nothing, so the inflated views have no listeners or data set here.
 */
package com.lanrania.module_custom.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanrania.lib_base.fragment.MVVMBaseFragment
import com.lanrania.lib_base.viewmodel.BaseViewModel
import com.lanrania.module_custom.databinding.FragmentMetronomeLayoutBinding

class MetronomeFragment : MVVMBaseFragment<BaseViewModel, FragmentMetronomeLayoutBinding>() {

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this)[BaseViewModel::class.java]

    override fun createViewBinding(): FragmentMetronomeLayoutBinding =
        FragmentMetronomeLayoutBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {
    }

    override fun initData() = Unit
}
