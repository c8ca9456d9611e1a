/*
 * Draws a tuning meter as a 140° arc of ticks with a needle that points to a cents offset from -50
 * (left, ♭) to +50 (right, #). Callers push a target through setCentsOffset, which clamps it and
 * invalidates the view. Each onDraw then eases animatedCents toward that target and re-requests
 * frames until the two are close. It recolours all paints from the current direction and draws
 * ticks, needle and symbols in that order.
 */
package com.lanrania.module_custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanrania.module_custom.tuner.TuningDirection
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 音准仪表盘视图
 * 自绘弧形刻度尺，指针指示偏差（正值偏右=偏高，负值偏左=偏低），音准时为绿色。
 * 左侧 ♭、右侧 #。
 */
class TwelveLawArcMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Target offset set by setCentsOffset, always within -50..50 and 0 when in tune.
     */
    private var displayCents: Float = 0f
    /**
     * Offset actually drawn; it trails displayCents through the per-frame easing in onDraw.
     */
    private var animatedCents: Float = 0f
    private var tuningDirection: TuningDirection = TuningDirection.IN_TUNE

    // ---- Paint ----
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(1.2f)
        strokeCap = Paint.Cap.ROUND
    }
    private val tickCenterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(2f)
        strokeCap = Paint.Cap.ROUND
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(2f)
        strokeCap = Paint.Cap.ROUND
    }
    private val needleGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(5f)
        strokeCap = Paint.Cap.ROUND
    }
    private val symbolPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sp(13f)
        textAlign = Paint.Align.CENTER
    }

    // 弧参数
    private val arcStartDeg = 200f   // 从左侧开始
    /**
     * The arc runs from 200° to 340° in canvas angles, where y grows downward, so it bows above
     * the centre and is symmetric about 270°, straight up.
     */
    private val arcSweepDeg = 140f   // 弧形张开角度

    /**
     * An IN_TUNE direction forces the target to 0 whatever cents says, so the needle settles
     * upright.
     */
    fun setCentsOffset(cents: Float, direction: TuningDirection = TuningDirection.IN_TUNE) {
        this.tuningDirection = direction
        displayCents = if (direction == TuningDirection.IN_TUNE) 0f else cents.coerceIn(-50f, 50f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        // Each frame moves the needle 22% of the remaining gap, so going from 0 to 40 cents the
        // first frame shows 8.8 and the second 15.7; frames are asked for until it is there.
        animatedCents += (displayCents - animatedCents) * 0.22f
        // Stops scheduling frames once the gap is 0.1 cent or less, leaving the needle just short
        // of the exact target.
        if (abs(displayCents - animatedCents) > 0.1f) postInvalidateOnAnimation()
        // Runs every frame, so a direction change recolours the view on the next draw.
        applyPalette()

        val cx = width * 0.5f
        // 弧心放在视图下方靠下的位置，保证弧形张开
        val cy = height * 0.88f
        // Radius scales with width only, while the centre scales with height, so a short, wide
        // view can push the arc's top past the view's top edge.
        val radius = width * 0.40f

        drawArcTicks(canvas, cx, cy, radius)
        drawNeedle(canvas, cx, cy, radius, animatedCents)

        // ♭ 和 # 符号（在弧心高度的左右两侧）
        canvas.drawText("♭", dp(20f), cy - dp(4f), symbolPaint)
        canvas.drawText("#", width - dp(20f), cy - dp(4f), symbolPaint)
    }

    /**
     * In-tune uses green shades and flat or sharp uses white with different alphas; index 0
     * colours ticks, 1 the centre tick, 2 the needle and 3 its glow.
     */
    private fun applyPalette() {
        val colors = when (tuningDirection) {
            TuningDirection.IN_TUNE -> listOf(
                Color.parseColor("#664CAF50"),
                Color.parseColor("#FF81C784"),
                Color.parseColor("#FF81C784"),
                Color.parseColor("#4481C784")
            )
            TuningDirection.FLAT, TuningDirection.SHARP -> listOf(
                Color.parseColor("#55FFFFFF"),
                Color.parseColor("#DDFFFFFF"),
                Color.parseColor("#CCFFFFFF"),
                Color.parseColor("#44FFFFFF")
            )
        }
        tickPaint.color = colors[0]
        tickCenterPaint.color = colors[1]
        needlePaint.color = colors[2]
        needleGlowPaint.color = colors[3]
        symbolPaint.color = Color.parseColor("#99FFFFFF")
    }

    // ---- 弧形刻度 ----
    private fun drawArcTicks(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        val tickCount = 41 // 每 3.5° 一个（-50~+50 共 41 格）
        for (i in 0..tickCount - 1) {
            // t runs 0..1 in 40 equal steps, so ticks sit 3.5° and 2.5 cents apart.
            val t = i.toFloat() / (tickCount - 1)
            val angleDeg = arcStartDeg + t * arcSweepDeg
            val angleRad = Math.toRadians(angleDeg.toDouble())
            // Index 20 is the middle tick at 270°, the zero-cents mark, drawn longer and thicker.
            val isCenter = i == tickCount / 2
            val outerR = radius
            val innerR = radius - dp(if (isCenter) 14f else 8f)
            val paint = if (isCenter) tickCenterPaint else tickPaint
            canvas.drawLine(
                cx + cos(angleRad).toFloat() * innerR,
                cy + sin(angleRad).toFloat() * innerR,
                cx + cos(angleRad).toFloat() * outerR,
                cy + sin(angleRad).toFloat() * outerR,
                paint
            )
        }
    }

    // ---- 指针 ----
    private fun drawNeedle(canvas: Canvas, cx: Float, cy: Float, radius: Float, cents: Float) {
        // Maps -50..50 cents onto 0..1 along the arc; for example, +20 gives 0.7 and an angle of
        // 200 + 0.7 × 140 = 298°.
        val ratio = (cents + 50f) / 100f
        val angleDeg = arcStartDeg + ratio * arcSweepDeg
        val angleRad = Math.toRadians(angleDeg.toDouble())
        // Ends 6dp inside the tick ring so the tip stays under the ticks.
        val tipR = radius - dp(6f)
        val tx = cx + cos(angleRad).toFloat() * tipR
        val ty = cy + sin(angleRad).toFloat() * tipR
        // The wide translucent glow is drawn first so the thin needle lies on top of it.
        canvas.drawLine(cx, cy, tx, ty, needleGlowPaint)
        canvas.drawLine(cx, cy, tx, ty, needlePaint)
        canvas.drawCircle(cx, cy, dp(4f), needlePaint)
    }

    private fun dp(v: Float) = v * resources.displayMetrics.density
    private fun sp(v: Float) = v * resources.displayMetrics.scaledDensity
}
