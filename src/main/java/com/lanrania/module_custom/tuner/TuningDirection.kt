package com.lanrania.module_custom.tuner

/**
 * 调音方向
 */
enum class TuningDirection {
    /**
     * Chosen whenever |cents| is at most the threshold, whatever the sign.
     */
    IN_TUNE,   // 已音准（在 ±阈值内）
    FLAT,      // 音偏低，需要拧紧
    SHARP      // 音偏高，需要拧松
}
