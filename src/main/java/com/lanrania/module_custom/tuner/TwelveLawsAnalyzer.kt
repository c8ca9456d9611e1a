/*
 * Classifies a detected frequency against a target for one of the twelve laws. It computes the
 * cents offset and picks IN_TUNE within ±8 cents, otherwise FLAT or SHARP by sign. It then builds
 * a hint naming the law's chinese name and a signed cents label.
 */
package com.lanrania.module_custom.tuner

import kotlin.math.abs
import kotlin.math.ln

object TwelveLawsAnalyzer {

    private const val IN_TUNE_CENTS = 8.0

    fun analyze(
        detectedHz: Double,
        targetHz: Double,
        law: TwelveLaw
    ): TwelveLawResult {

        val cents = centsBetween(detectedHz, targetHz)

        val dir = when {
            // Example: 445 Hz against 440 Hz gives 1200·log2(445/440) ≈ 19.56 cents, so the result
            // is SHARP with label "+19c".
            abs(cents) <= IN_TUNE_CENTS -> TuningDirection.IN_TUNE
            cents < 0 -> TuningDirection.FLAT
            else -> TuningDirection.SHARP
        }

        val hint = when (dir) {
            TuningDirection.IN_TUNE -> "音准"
            TuningDirection.FLAT -> "音偏低，请拧紧（${law.chineseName}）"
            TuningDirection.SHARP -> "音偏高，请拧松（${law.chineseName}）"
        }

        val centsLabel = when (dir) {
            // Any in-tune reading shows "0c", even when cents is, for instance, +5.
            TuningDirection.IN_TUNE -> "0c"
            else -> formatCents(cents)
        }

        return TwelveLawResult(
            detectedHz = detectedHz,
            targetHz = targetHz,
            cents = cents,
            direction = dir,
            hintText = hint,
            centsLabel = centsLabel
        )
    }

    /**
     * detectedHz 相对 targetHz 的 cents：
     * 正数=偏高，负数=偏低
     */
    private fun centsBetween(detected: Double, target: Double): Double {
        // A non-positive target yields 0 cents, which analyze classifies as IN_TUNE.
        if (target <= 0.0) return 0.0
        return 1200.0 * (ln(detected / target) / ln(2.0))
    }

    private fun formatCents(cents: Double): String {
        // toInt truncates toward zero, so -9.7 becomes "-9c". Negative values carry their own
        // minus sign, and zero gets no sign.
        val v = cents.toInt()
        return (if (v > 0) "+" else "") + "${v}c"
    }
}
