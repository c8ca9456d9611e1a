/*
 * Describes each bottom tab by its label and its selected and unselected icon resource IDs, and
 * builds the ordered tab list; code elsewhere finds a tab by its position in that list.
 */
package com.lanrania.module_host.entity

import com.lanrania.module_host.R
import java.util.ArrayList

data class TabInfoEntity(
    val name: String,
    val selIcon: Int,
    val unSelIcon: Int
) {
    companion object {

        // 下标
        const val INDEX_METRONOME: Int = 2

        /**
         * Every read builds a new list, so callers may change it freely; the order of adds fixes
         * each tab's index, so "节拍器" must stay third to match INDEX_METRONOME = 2.
         */
        val data: MutableList<TabInfoEntity>
            get() {
                val data: MutableList<TabInfoEntity> = ArrayList()
                data.add(TabInfoEntity("调音器", R.mipmap.icon_set_sel, R.mipmap.icon_set_unsel))
                data.add(
                    TabInfoEntity(
                        "十二律", R.mipmap.icon_rhythm_sel, R.mipmap.icon_rhythm_unsel
                    )
                )
                data.add(TabInfoEntity("节拍器", R.mipmap.icon_beat_sel, R.mipmap.icon_beat_unsel))
                data.add(TabInfoEntity("发现", R.mipmap.icon_find_sel, R.mipmap.icon_find_unsel))
                data.add(TabInfoEntity("我的", R.mipmap.icon_mine_sel, R.mipmap.icon_mine_unsel))
                return data
            }
    }
}
