package com.lanrania.module_custom.tuner

import kotlin.math.ln

object TuningAnalyzer {

    // ±8 cent 认为“音准”
    private const val IN_TUNE_CENTS = 8.0

    // 指针最大范围：±50 cent
    private const val MAX_DISPLAY_CENTS = 50.0

    /**
     * @param detectedHz 测到的频率
     * @param targetHz 目标音频率
     * @param noteLabel 显示用的音名（比如 G / G# / A...）
     */
    fun analyze(
        detectedHz: Double,
        targetHz: Double,
        noteLabel: String
    ): TuningResult {
        // Example: 200 Hz against a 196 Hz target gives about +35 cents, so SHARP and
        // normalizedOffset 0.7.
        val cents = centsBetween(detectedHz, targetHz) // detected 相对 target 的 cents
        val dir = when {
            // The check is inclusive, so exactly ±8 cents counts as in tune. It runs before the
            // sign check.
            absCents(cents) <= IN_TUNE_CENTS -> TuningDirection.IN_TUNE
            cents < 0 -> TuningDirection.FLAT       // 偏低
            else -> TuningDirection.SHARP          // 偏高
        }

        // 归一化到 [-1, 1]
        val norm = ((cents / MAX_DISPLAY_CENTS).toFloat())
            .coerceIn(-1f, 1f)

        val hint = when (dir) {
            TuningDirection.IN_TUNE -> "音准"
            TuningDirection.FLAT -> "音偏低，请拧紧${noteLabel}弦"
            TuningDirection.SHARP -> "音偏高，请拧松${noteLabel}弦"
        }

        return TuningResult(
            detectedHz = detectedHz,
            targetHz = targetHz,
            cents = cents,
            direction = dir,
            normalizedOffset = norm,
            hintText = hint
        )
    }

    /**
     * 从 expectedHz 列表里，找离 detectedHz 最近的弦索引
     */
    fun findClosestStringIndex(detectedHz: Double, targetHzList: List<Double>): Int {
        // Returns 0 even though an empty list has no index 0.
        if (targetHzList.isEmpty()) return 0

        // Distance is measured in cents rather than Hz, so the comparison is by ratio. On a tie,
        // the first index wins.
        return targetHzList.indices.minByOrNull { i ->
            absCents(centsBetween(detectedHz, targetHzList[i]))
        } ?: 0
    }

    /**
     * 计算“detected 相对于 target”的 cents
     * 正数 = 偏高；负数 = 偏低
     */
    private fun centsBetween(detected: Double, target: Double): Double {
        // A non-positive target gives 0 cents, which analyze reports as IN_TUNE.
        if (target <= 0.0) return 0.0
        return 1200.0 * (ln(detected / target) / ln(2.0))
    }

    private fun absCents(cents: Double): Double = kotlin.math.abs(cents)
}
