/*
 * Exercises the tuner's pure rules with synthetic input: pitch detection on generated sines,
 * cent-based direction and meter offset, nearest string and law, MIDI labels, the debounced
 * automatic law switch, the law analyzer's cents text and the note picker order. Tones are built
 * by tone and detuned by shifted, so each expectation is stated in cents from a known frequency.
 * tearDown clears the debounce state that shouldAutoSwitchLaw keeps between calls, so frames from
 * one test do not carry into the next.
 */
package com.lanrania.module_custom.tuner

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** The pure rules under the tuner and twelve-laws tabs. */
@RunWith(RobolectricTestRunner::class)
class TunerRulesTest {

    @After
    fun tearDown() = TwelveLawsData.resetLawSwitchDebounce()

    /**
     * Multiplies by 2^(cents/1200); for example, 110 Hz shifted by -25 cents gives about 108.42
     * Hz.
     */
    private fun shifted(hz: Double, cents: Double) = hz * 2.0.pow(cents / 1200)

    /**
     * A pure sine sampled at 44.1 kHz and truncated to shorts; the default 4096 samples last about
     * 93 ms.
     */
    private fun tone(hz: Double, amplitude: Int, size: Int = 4096) =
        ShortArray(size) { (amplitude * sin(2 * PI * hz * it / 44_100)).toInt().toShort() }

    @Test
    fun pitchDetectorNeedsSoundAndAFullPeriod() {
        assertNull(PitchDetector.detectHz(ShortArray(4096), 44_100))
        assertNull("below the energy gate", PitchDetector.detectHz(tone(220.5, 200), 44_100))
        assertNull("too short for a 65 Hz period", PitchDetector.detectHz(tone(220.5, 12000, 100), 44_100))
        for (hz in listOf(82.41, 220.5, 440.0)) {
            val got = PitchDetector.detectHz(tone(hz, 12000), 44_100)!!
            // The tolerance is 1.5 times hz²/44100, roughly the frequency change caused by a
            // one-sample period step; at 440 Hz that allows about 6.6 Hz.
            assertTrue("$hz read as $got", kotlin.math.abs(got - hz) < hz * hz / 44_100 * 1.5)
        }
    }

    @Test
    fun tuningAnalyzerBoundsDirectionAndClosestString() {
        val a2 = 110.0
        // The in-tune band ends between 7.99 and 8.01 cents on each side.
        assertEquals(TuningDirection.IN_TUNE, TuningAnalyzer.analyze(shifted(a2, 7.99), a2, "A").direction)
        assertEquals(TuningDirection.IN_TUNE, TuningAnalyzer.analyze(shifted(a2, -7.99), a2, "A").direction)
        assertEquals(TuningDirection.SHARP, TuningAnalyzer.analyze(shifted(a2, 8.01), a2, "A").direction)
        val flat = TuningAnalyzer.analyze(shifted(a2, -25.0), a2, "A")
        assertEquals(TuningDirection.FLAT, flat.direction)
        // The asserted values match cents divided by 50 and clamped to ±1: -25 cents gives -0.5,
        // and ±80 cents clamps to the ends.
        assertEquals(-0.5f, flat.normalizedOffset, 1e-4f)
        assertEquals(1f, TuningAnalyzer.analyze(shifted(a2, 80.0), a2, "A").normalizedOffset)
        assertEquals(-1f, TuningAnalyzer.analyze(shifted(a2, -80.0), a2, "A").normalizedOffset)
        // Nearest by ratio, not by Hz: 143 Hz is nearer 100 Hz in Hz but nearer 200 Hz in cents.
        assertEquals(1, TuningAnalyzer.findClosestStringIndex(143.0, listOf(100.0, 200.0)))
        // 168 Hz is about 33 cents above 164.81 and far below 220, so index 2 wins.
        assertEquals(2, TuningAnalyzer.findClosestStringIndex(168.0, listOf(110.0, 138.59, 164.81, 220.0)))
    }

    @Test
    fun twelveLawsMidiLabelsAndTargets() {
        assertEquals(69.0, TwelveLawsData.midiFromHz(440.0), 1e-9)
        assertEquals(listOf("C4", "B2", "C#3", "A3"), listOf(60, 47, 49, 57).map { TwelveLawsData.midiToLabel(it) })
        // A law is placed in the octave of the reference note, counted from its C.
        assertEquals(48, TwelveLawsData.targetMidiForLaw(0, 57))
        assertEquals(59, TwelveLawsData.targetMidiForLaw(11, 48))
        // Reference 52 lies in the octave starting at 48, so law 2 lands on 50, labelled D3.
        assertEquals("D3", TwelveLawsData.labelForLawAtReference(2, 52))
        // 226 Hz is about 47 cents above A3 and 227.5 Hz about 58 cents above it, so the switch
        // from law 9 to law 10 falls between them, near the half-step midpoint.
        assertEquals(9, TwelveLawsData.findClosestLawIndex(226.0))
        assertEquals(10, TwelveLawsData.findClosestLawIndex(227.5))
    }

    @Test
    fun autoSwitchWaitsFourFramesOfAClearAdvantage() {
        val a3 = 220.0
        val clear = shifted(a3, 62.0) // A# is 24 cents nearer than A
        val slight = shifted(a3, 55.0) // A# is only 10 cents nearer
        fun frames(hz: Double, n: Int) = (1..n).map { TwelveLawsData.shouldAutoSwitchLaw(hz, 9, 10) }
        // The same candidate must hold a clear advantage for four consecutive frames; the fourth
        // call is the first to return true.
        assertEquals(listOf(false, false, false, true), frames(clear, 4))
        assertTrue("stays true until reset", TwelveLawsData.shouldAutoSwitchLaw(clear, 9, 10))

        TwelveLawsData.resetLawSwitchDebounce()
        assertEquals(listOf(false, false, false), frames(clear, 3))
        assertEquals(listOf(false, false, false, false), frames(slight, 4))
        assertEquals("a frame short of the advantage restarts the count", listOf(false, false, false), frames(clear, 3))
        assertFalse("the current law itself clears the count", TwelveLawsData.shouldAutoSwitchLaw(a3, 9, 9))
        assertEquals(listOf(false, false, false), frames(clear, 3))
        TwelveLawsData.resetLawSwitchDebounce()
        assertEquals(listOf(false, false, false), frames(clear, 3))
        assertFalse("another candidate restarts the count", TwelveLawsData.shouldAutoSwitchLaw(shifted(a3, -62.0), 9, 8))
        assertEquals(listOf(false, false, false), frames(clear, 3))
    }

    @Test
    fun autoSwitchAdvantageHoldsAcrossTheBToCSeam() {
        // 45 cents below C4 is 55 cents above B3: C is only 10 cents nearer, so B stays.
        val nearSeam = shifted(261.63, -45.0)
        // Plain nearness picks C, yet with B as the current law shouldAutoSwitchLaw still refuses,
        // because the advantage rule is applied across the octave seam as well.
        assertEquals(0, TwelveLawsData.findClosestLawIndex(nearSeam))
        assertFalse((1..5).map { TwelveLawsData.shouldAutoSwitchLaw(nearSeam, 11, 0) }.any { it })
        TwelveLawsData.resetLawSwitchDebounce()
        val aboveB = shifted(246.94, 45.0)
        assertFalse((1..5).map { TwelveLawsData.shouldAutoSwitchLaw(aboveB, 0, 11) }.any { it })
    }

    @Test
    fun twelveLawsAnalyzerTruncatesCentsAndZeroesInTune() {
        val law = TwelveLawsData.lawAt(9)
        val sharp = TwelveLawsAnalyzer.analyze(shifted(220.0, 12.9), 220.0, law)
        // Cents are truncated toward zero, not rounded: 12.9 shows as +12, and -9.7 shows as -9.
        assertEquals("+12c", sharp.centsLabel)
        assertEquals("音偏高，请拧松（南吕）", sharp.hintText)
        assertEquals("-9c", TwelveLawsAnalyzer.analyze(shifted(220.0, -9.7), 220.0, law).centsLabel)
        // -7.5 cents lies inside the in-tune band, so the label is forced to 0c instead of -7c.
        val inTune = TwelveLawsAnalyzer.analyze(shifted(220.0, -7.5), 220.0, law)
        assertEquals(TuningDirection.IN_TUNE, inTune.direction)
        assertEquals("0c", inTune.centsLabel)
    }

    @Test
    fun noteMapOrdersThePickerByPitchAndLabelsStrings() {
        PipaNoteFrequencyMap.init(RuntimeEnvironment.getApplication())
        val notes = PipaNoteFrequencyMap.allSelectableNotes()
        // The picker list must already be sorted by frequency, and A2 through C3 must follow each
        // other in semitone order.
        assertEquals(notes.sortedBy { PipaNoteFrequencyMap.requireHz(it) }, notes)
        assertEquals(listOf("A2", "A#2", "B2", "C3"), notes.subList(notes.indexOf("A2"), notes.indexOf("A2") + 4))
        assertEquals(NotePickerEntry("E2", "82.4Hz"), PipaNoteFrequencyMap.pipaNotePickerEntries().first())
        assertEquals("A#弦", PipaNoteFrequencyMap.stringLabel("A#2"))
        assertEquals("E弦", PipaNoteFrequencyMap.stringLabel("E3"))
    }
}
