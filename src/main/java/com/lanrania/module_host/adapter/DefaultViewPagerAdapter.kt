package com.lanrania.module_host.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the given fragments in list order; behavior is passed straight to FragmentPagerAdapter.
 */
class DefaultViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    behavior: Int
) : FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
