/*
 * Maps a string index to its headstock drawable, falling back to the default image outside 0 to 3.
 */
package com.lanrania.module_custom.tuner

import com.lanrania.module_custom.R

/**
 * 琵琶调音弦位图：4 根弦各有对应图，否则用默认图。
 */
object PipaHeadstockImages {

    /**
     * Order follows the strings, not the resource-name suffixes.
     */
    private val stringImages = intArrayOf(
        R.mipmap.img_pipa_default1, // 一弦
        R.mipmap.img_pipa_default3, // 二弦
        R.mipmap.img_pipa_default2, // 三弦
        R.mipmap.img_pipa_default4, // 四弦
    )

    fun defaultImage(): Int = R.mipmap.img_pipa_default

    fun forStringIndex(stringIndex: Int): Int =
        if (stringIndex in 0..3) stringImages[stringIndex] else defaultImage()
}
