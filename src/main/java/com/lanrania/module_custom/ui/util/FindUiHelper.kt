/*
 * Stateless helpers that turn material data and text into display values and fill views for the
 * find screen. Reading time is estimated from character count at a fixed rate and then formatted
 * through a string resource, so the two functions always agree on the number. The gradient helper
 * defers its work until the text view has been laid out. Tag chips are rebuilt from scratch on
 * each bind, so callers can rebind a reused container freely.
 */
package com.lanrania.module_custom.ui.util

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanrania.module_custom.R
import com.lanrania.module_custom.entity.PipaMaterialLibrary
import kotlin.math.ceil

object FindUiHelper {

    /**
     * Characters per minute used by the reading-time estimate.
     */
    private const val READ_CHARS_PER_MINUTE = 420

    fun applyGoldGradient(context: Context, textView: TextView) {
        // Runs after layout so the height is known, and the gradient spans the text top to bottom;
        // a view still at zero height is skipped and not retried.
        textView.post {
            if (textView.height <= 0) return@post
            val start = ContextCompat.getColor(context, R.color.home_gold_light)
            val end = ContextCompat.getColor(context, R.color.home_gold_dark)
            textView.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                textView.height.toFloat(),
                start,
                end,
                Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
    }

    fun totalMaterialCount(library: PipaMaterialLibrary): Int =
        library.categories.sumOf { it.materials.size }

    /**
     * Newlines are dropped outright, which joins lines with no space, and other whitespace runs
     * become one space. With maxLength 56 and 60 flat characters, the first 56 are kept, trailing
     * spaces trimmed, and an ellipsis added.
     */
    fun contentPreview(content: String, maxLength: Int = 56): String {
        val flat = content.replace("\n", "")
            .replace(Regex("\\s+"), " ")
            .trim()
        if (flat.length <= maxLength) return flat
        return flat.take(maxLength).trimEnd() + "…"
    }

    fun estimateReadingMinutes(content: String): Int {
        val length = content.replace("\n", "").trim().length
        // For 421 characters, 421 / 420 rounds up to 2; empty content gives 0, which is raised to
        // 1.
        return maxOf(1, ceil(length.toDouble() / READ_CHARS_PER_MINUTE).toInt())
    }

    fun formatReadingTime(context: Context, content: String): String =
        context.getString(
            R.string.find_reading_time_format,
            estimateReadingMinutes(content)
        )

    /**
     * Unknown ids fall back to the last label instead of failing.
     */
    fun categoryThemeLabel(categoryId: String): String =
        when (categoryId) {
            "01" -> "调音"
            "02" -> "入门"
            "03" -> "指法"
            "04" -> "音阶"
            "05" -> "知识"
            else -> "专题"
        }

    fun bindTagChips(container: LinearLayout, inflater: LayoutInflater, tags: List<String>, maxCount: Int = 4) {
        // Cleared first so a reused container does not pile up chips across binds.
        container.removeAllViews()
        if (tags.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val visible = tags.take(maxCount)
        val margin = container.resources.getDimensionPixelSize(R.dimen.find_tag_chip_margin)
        visible.forEach { tag ->
            val chip = inflater.inflate(R.layout.item_find_tag_chip, container, false) as TextView
            chip.text = tag
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.marginEnd = margin
            container.addView(chip, lp)
        }
        // Summary chip for the tags that did not fit
        if (tags.size > maxCount) {
            val chip = inflater.inflate(R.layout.item_find_tag_chip, container, false) as TextView
            // With 6 tags and maxCount 4, four chips are shown and this one reports 2; it gets no
            // end margin.
            chip.text = container.context.getString(R.string.find_tags_more_format, tags.size - maxCount)
            container.addView(chip)
        }
    }
}
