/*
 * Checks that the metronome tab is paywalled and that the metronome keeps time. A VIP tap starts
 * MetronomeActivity and leaves the pager on page 0, while a non-VIP tap starts nothing and only
 * shows a toast. The paid test builds the metronome from the intent MainActivity recorded. It
 * pauses Robolectric's Choreographer and then moves the clock in 10 ms steps, so beat counts
 * follow 60000 / bpm exactly. reset clears both global settings after each test.
 */
package com.lanrania.module_custom.ui.activity

import android.widget.TextView
import com.lanrania.module_custom.R
import com.lanrania.module_host.MainActivity
import com.lanrania.test.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The 节拍器 tab opens the metronome for a paying user only. */
@RunWith(RobolectricTestRunner::class)
class MetronomeActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own freshly set-up
     * MainActivity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After fun reset() {
        TestSupport.setVip(false)
        ShadowChoreographer.setPaused(false)
    }

    /** The clock runs in 10 ms ticks, as a device's would, so each frame of the beat's fade runs in turn. */
    private fun advance(ms: Int) = repeat(ms / 10) { ShadowLooper.idleMainLooper(10, MILLISECONDS) }

    private fun tapMetronomeTab() = TestSupport.tabs(main)[2].performClick()

    @Test
    fun aPayingUsersTapOpensTheMetronomeThatBeatsEvery60000OverBpmMs() {
        TestSupport.setVip(true)
        tapMetronomeTab()
        assertEquals("the tab stays as it was", 0, main.binding.viewPager.currentItem)
        // Robolectric's Choreographer otherwise moves the clock 15 ms whenever the beat's fade posts a frame.
        ShadowChoreographer.setPaused(true)
        // nextStartedActivity removes the recorded intent from the queue, and the metronome is
        // built from it with the extras the tab sent.
        val metronome = Robolectric.buildActivity(MetronomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val beat = metronome.findViewById<TextView>(R.id.tvBeat)
        repeat(40) { metronome.findViewById<TextView>(R.id.tvPlus).performClick() }
        assertEquals("120", metronome.findViewById<TextView>(R.id.tvBpm).text.toString())

        metronome.findViewById<TextView>(R.id.tvStartStop).performClick()
        assertEquals("the first beat comes at once", "1", beat.text.toString())
        // At 120 bpm one beat is 60000 / 120 = 500 ms, so the beat due at 3000 ms is still 10 ms
        // away.
        advance(2990)
        assertEquals("beats at 0, 500, ... 2500 ms", "6", beat.text.toString())
        advance(10)
        assertEquals("the seventh at 3000 ms", "7", beat.text.toString())

        metronome.findViewById<TextView>(R.id.tvStartStop).performClick()
        // A further 3000 ms would give six more beats at 500 ms each if the metronome were still
        // running.
        advance(3000)
        assertEquals("stop ends the beat", "7", beat.text.toString())
    }

    @Test
    fun anUnpaidUsersTapOpensNothing() {
        // setVip(true) is never called here, so the tap is made as a non-paying user.
        tapMetronomeTab()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("开通会员后即可使用该功能", TestSupport.latestToast())
        assertEquals(0, main.binding.viewPager.currentItem)
    }
}
