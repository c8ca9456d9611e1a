package com.lanrania.module_custom.tuner

/**
 * 十二律中的一律
 */
data class TwelveLaw(
    val index: Int,
    val chineseName: String, // 黄钟/大吕/太簇/...
    val semitone: Int,
    val westernName: String  // C / C# / D...
)
