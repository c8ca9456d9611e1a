/*
 * Holds one twelve-law reading: both frequencies, the cents offset, the direction, and the hint
 * and cents labels built by TwelveLawsAnalyzer.
 */
package com.lanrania.module_custom.tuner

data class TwelveLawResult(
    val detectedHz: Double,
    val targetHz: Double,
    val cents: Double,                 // 正数=偏高，负数=偏低
    val direction: TuningDirection,
    val hintText: String,               // 音偏低/音偏高/音准（拼律名）
    val centsLabel: String              // 例如 "-9c" / "+12c"
)
