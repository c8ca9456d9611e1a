/*
 * Custom meter view. setTuningState clamps the offset, records it in a bounded history and
 * redraws; clearTrail empties that history and returns the needle to the idle centre. onDraw
 * places a pivot near the bottom centre and takes a radius from the view size. It then draws the
 * scale, the history dots slightly inside it and the needle, all placed through the same angle
 * mapping, plus flat and sharp symbols at the two sides.
 */
package com.lanrania.module_custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanrania.module_custom.tuner.TuningDirection
import kotlin.math.cos
import kotlin.math.sin

/**
 * 调音仪表盘视图
 * 自绘弧形刻度尺，指针指示归一化偏差（-1 偏左=偏低，+1 偏右=偏高），音准绿色、偏低蓝色、偏高红色。
 * 刻度内侧以渐隐小点显示最近 24 次读数。
 */
class TuningMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Always within -1..1 after setTuningState clamps it.
     */
    private var offset: Float = 0f
    // null means idle: the needle rests at centre in a neutral colour.
    private var tuningDirection: TuningDirection? = null
    /**
     * Holds at most TRAIL_SIZE offsets, with the oldest at the front.
     */
    private val trail = ArrayDeque<Float>()

    // ---- Paint ----
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(1.2f)
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#55FFFFFF")
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(2.5f)
        strokeCap = Paint.Cap.ROUND
    }
    private val trailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val symbolPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sp(13f)
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#99FFFFFF")
    }

    // 弧参数
    private val arcStartDeg = 200f
    private val arcSweepDeg = 140f

    fun setTuningState(normalizedOffset: Float, direction: TuningDirection) {
        // Out-of-range input is pinned to the end of the scale; for example 1.7 draws as 1.
        offset = normalizedOffset.coerceIn(-1f, 1f)
        tuningDirection = direction
        trail.addLast(offset)
        // Drops the oldest entry when a 25th arrives, keeping the newest 24.
        if (trail.size > TRAIL_SIZE) trail.removeFirst()
        invalidate()
    }

    fun clearTrail() {
        trail.clear()
        offset = 0f
        tuningDirection = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the view has a size.
        if (width == 0 || height == 0) return

        val cx = width * 0.5f
        // The pivot sits 88% of the way down the view, so the arc opens upward above it.
        val cy = height * 0.88f
        // Limited by height too, so a wide, low view still keeps the arc inside.
        val radius = minOf(width * 0.40f, height * 0.80f)

        drawTicks(canvas, cx, cy, radius)
        drawTrail(canvas, cx, cy, radius - dp(18f))
        drawNeedle(canvas, cx, cy, radius - dp(6f))

        // The symbols sit 20 dp in from each side and 4 dp above the pivot line.
        canvas.drawText("♭", dp(20f), cy - dp(4f), symbolPaint)
        canvas.drawText("#", width - dp(20f), cy - dp(4f), symbolPaint)
    }

    // ---- 弧形刻度 ----
    private fun drawTicks(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        // 21 ticks, one per 0.1 of offset; tick 10 sits on zero and is longer.
        for (i in 0..20) {
            val a = angleOf(i / 10f - 1f)
            // Ticks are drawn inward from radius: the centre one reaches 14 dp in, the others 8
            // dp.
            val innerR = radius - dp(if (i == 10) 14f else 8f)
            canvas.drawLine(
                cx + cos(a) * innerR, cy + sin(a) * innerR,
                cx + cos(a) * radius, cy + sin(a) * radius,
                tickPaint
            )
        }
    }

    // ---- 轨迹 ----
    private fun drawTrail(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        // Oldest first, so the newest mark is the most opaque and drawn on top.
        trail.forEachIndexed { i, v ->
            trailPaint.alpha = 40 + 200 * (i + 1) / trail.size
            // The alpha set above runs from 40 + 200 / n for the oldest dot to 240 for the newest;
            // with 24 dots the oldest gets 40 + 200 / 24 = 48 in integer division.
            val a = angleOf(v)
            canvas.drawCircle(cx + cos(a) * r, cy + sin(a) * r, dp(2.5f), trailPaint)
        }
    }

    // ---- 指针 ----
    private fun drawNeedle(canvas: Canvas, cx: Float, cy: Float, tipR: Float) {
        needlePaint.color = Color.parseColor(
            when (tuningDirection) {
                TuningDirection.IN_TUNE -> "#FF81C784"
                TuningDirection.FLAT -> "#FF64B5F6"
                TuningDirection.SHARP -> "#FFE57373"
                null -> "#CCFFFFFF"
            }
        )
        // An offset of 0 gives 200 + 1/2 × 140 = 270°, straight up; an offset of -1 gives 200°,
        // toward the flat side.
        val a = angleOf(offset)
        canvas.drawLine(cx, cy, cx + cos(a) * tipR, cy + sin(a) * tipR, needlePaint)
        canvas.drawCircle(cx, cy, dp(4f), needlePaint)
    }

    // Maps -1..1 onto the 200°..340° sweep (270° points straight up), in radians.
    private fun angleOf(v: Float): Float =
        Math.toRadians((arcStartDeg + (v + 1f) / 2f * arcSweepDeg).toDouble()).toFloat()

    /**
     * dp and sp convert using the display's density, so sizes follow the screen.
     */
    private fun dp(v: Float) = v * resources.displayMetrics.density
    private fun sp(v: Float) = v * resources.displayMetrics.scaledDensity

    companion object {
        private const val TRAIL_SIZE = 24
    }
}
