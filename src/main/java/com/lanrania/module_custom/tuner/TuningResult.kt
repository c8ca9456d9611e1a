package com.lanrania.module_custom.tuner

/**
 * 调音分析结果
 * @param detectedHz 测到的频率
 * @param targetHz 目标音频率
 * @param cents 偏差 cent：正数=偏高，负数=偏低
 * @param direction 方向
 * @param normalizedOffset 归一化偏移量：范围 [-1, 1]（给指针用）
 * @param hintText 文字提示（音偏低/音偏高/音准）
 */
data class TuningResult(
    val detectedHz: Double,
    val targetHz: Double,
    val cents: Double,
    val direction: TuningDirection,
    val normalizedOffset: Float,
    val hintText: String
)
