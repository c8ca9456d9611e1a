/*
 * Drives the 十二律 page inside MainActivity under Robolectric, using one shared activity controller.
 * Each test first sets up VIP state, permissions or a queued tone. It then calls openTab, which
 * sets up the activity, binds the already-created page's views, lets the caller hook into them,
 * and taps the page's tab. tearDown destroys that same controller and resets the VIP flag and the
 * law-switch debounce held by TwelveLawsData. Without that reset, state left by one test would
 * reach the next.
 */
package com.lanrania.module_custom.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.lanrania.module_custom.R
import com.lanrania.module_custom.databinding.FragmentTwelveLawsLayoutBinding
import com.lanrania.module_custom.tuner.TuningDirection
import com.lanrania.module_custom.tuner.TwelveLawsData
import com.lanrania.module_custom.view.TwelveLawArcMeterView
import com.lanrania.module_host.MainActivity
import com.lanrania.test.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** 十二律 tab, reached by tapping MainActivity's second tab. */
@RunWith(RobolectricTestRunner::class)
class TwelveLawsFragmentTest {

    /**
     * Built but not yet created: openTab calls setup() on it, and tearDown later pauses, stops and
     * destroys the same instance.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        TestSupport.setVip(false)
        // Called on TwelveLawsData itself rather than on the page, so destroying the activity does
        // not clear this debounce state.
        TwelveLawsData.resetLawSwitchDebounce()
    }

    /** Starts the app and returns the second page's views; [beforeTap] runs before its tab is tapped. */
    private fun openTab(beforeTap: (FragmentTwelveLawsLayoutBinding) -> Unit = {}): FragmentTwelveLawsLayoutBinding {
        val activity = controller.setup().get()
        // single() throws unless exactly one TwelveLawsFragment exists, so the page must already
        // be attached after setup, before its tab is ever tapped.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TwelveLawsFragment>().single()
        val b = FragmentTwelveLawsLayoutBinding.bind(page.requireView())
        // At this point the views exist but the tab is not yet selected, so listeners added here
        // see every value the page shows from the tap onward.
        beforeTap(b)
        TestSupport.tabs(activity)[1].performClick()
        // Runs the work posted by the tab switch, so the page has reacted before the caller reads
        // its views.
        ShadowLooper.idleMainLooper()
        return b
    }

    @Test
    fun playedToneSelectsItsLawAfterTheDebounce() {
        TestSupport.setVip(true)
        TestSupport.grant(Manifest.permission.RECORD_AUDIO)
        // 44100 / 198 ≈ 222.7 Hz. Against A3's 220 Hz that is 1200 × log2(222.7 / 220) ≈ 21.1
        // cents.
        TestSupport.playTone(44_100.0 / 198) // 222.7 Hz, about 21 cents sharp of A3 (南吕)
        // Each reading sets the cents once; the law shown at that moment is recorded per reading.
        val lawPerReading = mutableListOf<String>()
        val b = openTab { page ->
            assertEquals("姑洗", page.tvLawChineseName.text.toString())
            page.tvCentsValue.doAfterTextChanged {
                // Readings whose text is "--" are skipped, so only real cents values are paired
                // with the law shown beside them.
                if (it.toString() != "--") lawPerReading += page.tvLawChineseName.text.toString()
            }
        }
        TestSupport.runFrames(8)
        // The tone is present from the first reading, yet the law stays on the starting 姑洗 for
        // three readings and switches on the fourth. That lag is the debounce that tearDown
        // resets.
        assertEquals(listOf("姑洗", "姑洗", "姑洗", "南吕"), lawPerReading.take(4))
        assertEquals("220.0HZ", b.tvStandardHz.text.toString())
        assertTrue(b.tvCurrentHz.text.toString(), b.tvCurrentHz.text.startsWith("22"))
        // matchEntire returns null unless the whole text is "+", digits, then "c". A flat or blank
        // reading therefore fails here on the !!.
        val cents = Regex("\\+(\\d+)c").matchEntire(b.tvCentsValue.text)!!.groupValues[1].toInt()
        assertTrue("cents $cents", cents in 20..31)
        assertEquals("A3", b.tvCurrentNote.text.toString())
    }

    @Test
    fun chipLocksAndUnlocksAndAnchorLocksItsOctave() {
        TestSupport.setVip(true)
        val b = openTab()
        val autoHint = "自动跟随：弹奏任意音，自动匹配最近的律"
        assertEquals(autoHint, b.tvLawListHint.text.toString())

        // The view holder is non-null only for rows already laid out; tapping the same row a
        // second time releases the lock.
        b.rvTwelveLaws.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("太簇", b.tvLawChineseName.text.toString())
        assertEquals("已锁定 太簇（D3），再点一次恢复自动", b.tvLawListHint.text.toString())
        b.rvTwelveLaws.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(autoHint, b.tvLawListHint.text.toString())

        b.tvAnchorB2.performClick()
        assertEquals("应钟", b.tvLawChineseName.text.toString())
        // B2 sits near 123.47 Hz at A4 = 440 Hz, shown rounded to one decimal.
        assertEquals("123.5HZ", b.tvStandardHz.text.toString())
        assertEquals("已锁定 应钟（B2），再点一次恢复自动", b.tvLawListHint.text.toString())
        val gold = ContextCompat.getColor(TestSupport.app, R.color.home_gold_text)
        // Only the anchor that was tapped turns gold; the other three keep a different colour.
        assertEquals(listOf(false, true, false, false),
            listOf(b.tvAnchorFs2, b.tvAnchorB2, b.tvAnchorE3, b.tvAnchorA3).map { it.currentTextColor == gold })

        b.layoutAutoToggle.performClick()
        assertEquals(autoHint, b.tvLawListHint.text.toString())
        assertEquals(listOf(false, false, false, false),
            listOf(b.tvAnchorFs2, b.tvAnchorB2, b.tvAnchorE3, b.tvAnchorA3).map { it.currentTextColor == gold })
        b.layoutAutoToggle.performClick()
        // A second tap on the toggle replaces the auto hint with the twelve_laws_law_list_hint
        // string resource.
        assertEquals(TestSupport.app.getString(R.string.twelve_laws_law_list_hint), b.tvLawListHint.text.toString())
    }

    @Test
    fun oneCentsReadingCarriesTheNeedleAllTheWay() {
        val meter = openTab().arcMeterView
        // createBitmap throws on a zero width or height, so this relies on openTab having laid the
        // meter out.
        val canvas = Canvas(Bitmap.createBitmap(meter.width, meter.height, Bitmap.Config.ARGB_8888))
        meter.draw(canvas)
        // A single reading sets the target; everything after this only draws frames and never sets
        // the cents again.
        meter.setCentsOffset(40f, TuningDirection.SHARP)
        // The screen draws the meter whenever it has asked for a frame.
        repeat(60) {
            if (meter.isDirty) meter.draw(canvas)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        // animatedCents is private, so it is read by reflection; renaming the field breaks this
        // lookup.
        val needle = TwelveLawArcMeterView::class.java.getDeclaredField("animatedCents")
            .apply { isAccessible = true }.getFloat(meter)
        assertEquals(40f, needle, 0.5f)
    }
}
