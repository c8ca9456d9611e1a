/*
 * Estimates a fundamental frequency from mono 16-bit PCM using time-domain autocorrelation.
 * Samples are scaled to floats, and quiet frames are rejected by an RMS gate. The lag with the
 * largest correlation inside the window set by MIN_HZ and MAX_HZ is then converted to Hz, and
 * every failing stage returns null.
 */
package com.lanrania.module_custom.tuner

object PitchDetector {
    // 检测频率范围
    private const val MIN_HZ = 65.0   // C2 ≈ 65Hz
    /**
     * MAX_HZ sets minLag and MIN_HZ sets maxLag, so at 44100 Hz the search spans lags 91 to 678.
     */
    private const val MAX_HZ = 480.0  // G4 ≈ 392Hz，上限放宽到 480

    /**
     * 输入：PCM16 单声道
     * 输出：检测到的基频 Hz（检测失败返回 null）
     */
    fun detectHz(samples: ShortArray, sampleRate: Int): Double? {
        if (samples.isEmpty() || sampleRate <= 0) return null

        // 1) 归一化到 float [-1, 1]
        val x = FloatArray(samples.size) { i -> samples[i] / 32767.0f }

        // 2) 能量门限：太安静就不测
        var energy = 0f
        for (v in x) energy += v * v
        val rms = kotlin.math.sqrt(energy / x.size)
        // A frame whose RMS is under 0.010 of full scale counts as silence.
        if (rms < 0.010f) return null

        // 3) 自相关：在 lag 区间找最大相关
        val minLag = (sampleRate / MAX_HZ).toInt().coerceAtLeast(2)
        // Capping at half the buffer makes each lag sum over at least half the samples; a short
        // buffer can push maxLag below minLag, which the next check catches.
        val maxLag = (sampleRate / MIN_HZ).toInt().coerceAtMost(x.size / 2)
        if (minLag >= maxLag) return null

        var bestLag = minLag
        var bestCorr = -1.0

        // 计算 r[lag] = sum(x[i] * x[i+lag])
        for (lag in minLag..maxLag) {
            var corr = 0.0
            val n = x.size - lag
            for (i in 0 until n) {
                corr += (x[i] * x[i + lag]).toDouble()
            }
            if (corr > bestCorr) {
                bestCorr = corr
                bestLag = lag
            }
        }

        if (bestCorr <= 0.0) return null

        // 4) lag -> 频率
        val hz = sampleRate.toDouble() / bestLag

        // 5) 最终范围校验
        if (hz !in MIN_HZ..MAX_HZ) return null
        // Truncating minLag can give a value just over MAX_HZ, for example 44100/91 ≈ 484.6, which
        // the range check above rejects.
        return hz
    }
}
