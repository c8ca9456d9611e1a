/*
 * Drives the tuner page inside a real MainActivity with simulated membership, microphone
 * permission and audio. TestSupport.playTone feeds a tone to the recorder, and runFrames advances
 * the pitch loop. The tests cover automatic string selection, a manually chosen target with auto
 * off, pausing during a read, the unpaid state, and the microphone prompt with its preview dialog
 * and settings link. start builds the activity and binds the home fragment's view, and tearDown
 * tears the activity down.
 */
package com.lanrania.module_custom.ui

import android.Manifest
import android.provider.Settings
import android.view.View
import com.lanrania.module_custom.databinding.FragmentHomeLayoutBinding
import com.lanrania.module_host.MainActivity
import com.lanrania.permission.R as PermR
import com.lanrania.test.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** 调音器 tab, driven from MainActivity's first tab. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Set by start; tearDown reads it, so a test that never calls start fails in teardown.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        TestSupport.setVip(false)
    }

    private fun start(): FragmentHomeLayoutBinding {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val home = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return FragmentHomeLayoutBinding.bind(home.requireView())
    }

    /** The detector reads whole-sample periods, so a tone reads within a period step of itself. */
    private fun assertNear(expected: Double, text: CharSequence, tolerance: Double) {
        // Takes the first signed number in the text, so units and any trailing symbols are
        // ignored.
        val value = Regex("[-+]?\\d+(\\.\\d+)?").find(text)!!.value.toDouble()
        assertTrue("$text not near $expected", kotlin.math.abs(value - expected) <= tolerance)
    }

    @Test
    fun paidUserWithMicHearsStringsAndAutoSelects() {
        TestSupport.setVip(true)
        TestSupport.grant(Manifest.permission.RECORD_AUDIO)
        // Dividing the sample rate by a whole number gives a period of exactly 262 samples, which
        // the detector can read without a fractional-period error.
        TestSupport.playTone(44_100.0 / 262) // 168.3 Hz: 36 cents sharp of E3
        val b = start()
        TestSupport.runFrames(4)
        assertNear(168.3, b.tvCurrentHz.text, 1.0)
        assertEquals("E3", b.tvNoteName.text.toString())
        assertEquals("三弦 · E弦", b.tvStringName.text.toString())
        assertEquals("164.8Hz", b.tvStandardHz.text.toString())
        // A one-sample change in period moves this reading by about 6.7 cents, hence the 7-cent
        // tolerance.
        assertNear(36.0, b.tvCentsValue.text, 7.0)
        assertTrue(b.tvCentsValue.text.startsWith("+"))
        assertEquals("音偏高，请拧松（E）", b.tvTuneHint.text.toString())

        TestSupport.playTone(null)
        // Twenty silent frames are enough for the display to fall back to dashes and the pluck
        // prompt.
        TestSupport.runFrames(20)
        assertEquals(listOf("--", "--", "请拨动琴弦"),
            listOf(b.tvCurrentHz, b.tvCentsValue, b.tvTuneHint).map { it.text.toString() })

        TestSupport.playTone(44_100.0 / 401) // 110.0 Hz
        TestSupport.runFrames(4)
        assertNear(110.0, b.tvCurrentHz.text, 0.5)
        assertEquals("A2", b.tvNoteName.text.toString())
        assertEquals("一弦 · A弦", b.tvStringName.text.toString())
        // 44100/401 is about 0.4 cents below A2, well inside the in-tune band, so the meter shows
        // 0.
        assertEquals("0¢", b.tvCentsValue.text.toString())
        assertEquals("音准正确", b.tvTuneHint.text.toString())
    }

    @Test
    fun withAutoOffATappedStringStaysTheTarget() {
        TestSupport.setVip(true)
        TestSupport.grant(Manifest.permission.RECORD_AUDIO)
        TestSupport.playTone(44_100.0 / 401) // 110.0 Hz, the A2 string
        val b = start()
        b.tvStringE3.performClick()
        assertEquals("auto ignores taps", "A2", b.tvNoteName.text.toString())
        // After auto is turned off, the tapped E3 stays the target while the tone keeps reading
        // near A2, so the hint asks for tightening.
        b.layoutAutoToggle.performClick()
        b.tvStringE3.performClick()
        assertEquals("E3", b.tvNoteName.text.toString())
        TestSupport.runFrames(4)
        assertEquals("E3", b.tvNoteName.text.toString())
        assertEquals("164.8Hz", b.tvStandardHz.text.toString())
        assertEquals("音偏低，请拧紧（E）", b.tvTuneHint.text.toString())
    }

    @Test
    fun pausingDuringAReadWaitsForItAndShowsNoPitchAfter() {
        TestSupport.setVip(true)
        TestSupport.grant(Manifest.permission.RECORD_AUDIO)
        val inRead = CountDownLatch(1)
        val reading = AtomicBoolean(false)
        val tone = TestSupport.playTone(110.0)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                reading.set(true)
                inRead.countDown()
                // The sleep keeps the background read in progress long enough for pause to arrive
                // during it.
                Thread.sleep(300) // a slow read of the tone
                return tone.readInShortArray(data, offset, size, blocking).also { reading.set(false) }
            }
        })
        val b = start()
        assertTrue(inRead.await(5, TimeUnit.SECONDS))
        controller.pause()
        // pause has to wait for the read in flight to return before stopping the recorder, so
        // reading is already false here.
        assertFalse("the recorder is stopped only after the read", reading.get())
        // Waits past the rest of the slow read so that anything it posts is on the main looper
        // before the text is checked.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals("--", b.tvCurrentHz.text.toString())
    }

    @Test
    fun unpaidUserGetsNoPitchEngine() {
        TestSupport.grant(Manifest.permission.RECORD_AUDIO)
        TestSupport.playTone(110.0)
        val b = start()
        assertEquals("开通会员后即可使用该功能", TestSupport.latestToast())
        TestSupport.runFrames(4)
        // Unpaid users still see the meter rather than the mic prompt, but no pitch ever reaches
        // it.
        assertEquals(View.VISIBLE, b.tuningMeterView.visibility)
        assertEquals("--", b.tvCurrentHz.text.toString())
        assertEquals("请拨动琴弦", b.tvTuneHint.text.toString())
    }

    /** Clicks the prompt button, confirms the preview dialog and answers the system request. */
    private fun requestAndAnswer(b: FragmentHomeLayoutBinding, grant: Boolean) {
        b.layoutMicPermission.btnRequestMicPermission.performClick()
        ShadowLooper.idleMainLooper()
        val preview = ShadowDialog.getLatestDialog()
        // The preview is recognised by the microphone preset's name among its visible texts.
        assertTrue(TestSupport.visibleTexts(preview.window!!.decorView).contains("麦克风权限"))
        preview.findViewById<View>(PermR.id.permBtnConfirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        TestSupport.answerPermission(controller.get(), Manifest.permission.RECORD_AUDIO, grant)
    }

    @Test
    fun missingMicShowsPromptThatRequestsIt() {
        TestSupport.setVip(true)
        var b = start()
        val prompt = b.layoutMicPermission
        assertEquals(View.VISIBLE, prompt.root.visibility)
        assertEquals(View.GONE, b.tuningMeterView.visibility)

        requestAndAnswer(b, grant = true)
        assertEquals(View.GONE, prompt.root.visibility)
        assertEquals(View.VISIBLE, b.tuningMeterView.visibility)

        // The user later takes the permission back in the system settings and opens the app again.
        controller.pause().stop().destroy()
        shadowOf(TestSupport.app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        b = start()
        requestAndAnswer(b, grant = false)
        assertEquals("未获得麦克风权限，无法调音", TestSupport.latestToast())
        assertEquals(View.VISIBLE, b.layoutMicPermission.root.visibility)
        // After a denial, the prompt also shows a button that opens this app's details page in the
        // system settings.
        assertEquals(View.VISIBLE, b.layoutMicPermission.btnMicOpenSettings.visibility)
        b.layoutMicPermission.btnMicOpenSettings.performClick()
        val settings = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + TestSupport.app.packageName, settings.dataString)
    }
}
