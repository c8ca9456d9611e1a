/*
 * Converts between frequency in Hz, MIDI numbers and the twelve laws, and debounces automatic
 * switching from one law to another while a tuner reports pitches. Hz maps to a fractional MIDI
 * value through the reference A4 = 440 Hz at MIDI 69. Rounding that value gives the nearest note,
 * and the note's semitone within its octave picks the law. A law's target is placed in the C-based
 * octave of a reference MIDI and turned back into Hz, so cents can be measured against it. The
 * debounce counters are shared object state that shouldAutoSwitchLaw updates on each call, and
 * resetLawSwitchDebounce clears them.
 */
package com.lanrania.module_custom.tuner

import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * 12 律定义与 MIDI / 频率换算。
 *
 * 律名按半音顺序排列：黄钟（C）起，semitone 为从 C 起的半音偏移。
 * 科学音名随 MIDI 八度变化（C3、C#3、……B3、C4、……）。
 */
object TwelveLawsData {

    const val MIN_DETECT_HZ = 55.0
    const val MAX_DETECT_HZ = 880.0

    val laws: List<TwelveLaw> = listOf(
        TwelveLaw(0, "黄钟", semitone = 0, westernName = "C"),
        TwelveLaw(1, "大吕", semitone = 1, westernName = "C#"),
        TwelveLaw(2, "太簇", semitone = 2, westernName = "D"),
        TwelveLaw(3, "夹钟", semitone = 3, westernName = "D#"),
        TwelveLaw(4, "姑洗", semitone = 4, westernName = "E"),
        TwelveLaw(5, "仲吕", semitone = 5, westernName = "F"),
        TwelveLaw(6, "蕤宾", semitone = 6, westernName = "F#"),
        TwelveLaw(7, "林钟", semitone = 7, westernName = "G"),
        TwelveLaw(8, "夷则", semitone = 8, westernName = "G#"),
        TwelveLaw(9, "南吕", semitone = 9, westernName = "A"),
        TwelveLaw(10, "无射", semitone = 10, westernName = "A#"),
        TwelveLaw(11, "应钟", semitone = 11, westernName = "B")
    )

    /** 调式锚定快捷音 */
    val quickAnchorNotes: List<String> = listOf("F#2", "B2", "E3", "A3")

    private const val A4_HZ = 440.0
    private const val A4_MIDI = 69

    /**
     * Out-of-range indices clamp to the ends, so -3 gives 黄钟 and 15 gives 应钟.
     */
    fun lawAt(index: Int): TwelveLaw = laws[index.coerceIn(0, laws.lastIndex)]

    /**
     * Twelve semitones per doubling of frequency: 220 Hz gives 69 + (-1) * 12 = 57.
     */
    fun midiFromHz(hz: Double): Double = A4_MIDI + ln(hz / A4_HZ) / ln(2.0) * 12.0

    fun hzFromMidi(midi: Int): Double = A4_HZ * 2.0.pow((midi - A4_MIDI) / 12.0)

    /** MIDI → (八度, 八度内半音) */
    fun midiToOctaveAndSemitone(midi: Int): Pair<Int, Int> {
        // Integer division puts MIDI 60 in octave 4, matching the C4 label, and MIDI 59 in octave
        // 3.
        val octave = midi / 12 - 1
        // Adding 12 and taking the remainder again keeps the result in 0..11 even when midi % 12
        // is negative.
        val semitone = ((midi % 12) + 12) % 12
        return octave to semitone
    }

    fun midiToLabel(midi: Int): String {
        val (octave, semitone) = midiToOctaveAndSemitone(midi)
        return "${lawAt(semitone).westernName}$octave"
    }

    /** 十二律在参考音所在八度内的绝对 MIDI */
    fun targetMidiForLaw(lawIndex: Int, referenceMidi: Int): Int {
        // Rounds down to the C at or below the reference. For reference 57 (A3) the base is 48, so
        // law 2 maps to 50 (D3), even though that is below the reference.
        val octaveBase = (referenceMidi / 12) * 12
        val semitone = lawAt(lawIndex).semitone
        return octaveBase + semitone
    }

    fun labelForLawAtReference(lawIndex: Int, referenceMidi: Int): String =
        midiToLabel(targetMidiForLaw(lawIndex, referenceMidi))

    /** 实测 Hz 最接近的十二律（环内 semitone） */
    fun findClosestLawIndex(hz: Double): Int {
        val midi = midiFromHz(hz).roundToInt()
        return midiToOctaveAndSemitone(midi).second
    }

    fun findClosestMidi(hz: Double): Int = midiFromHz(hz).roundToInt()

    fun centsBetween(detectedHz: Double, targetHz: Double): Double {
        // A non-positive target returns 0 instead of taking the log of a non-positive ratio.
        if (targetHz <= 0.0) return 0.0
        return ln(detectedHz / targetHz) / ln(2.0) * 1200.0
    }

    /**
     * Clamped to ±50 cents, which is half a semitone either way.
     */
    fun displayCents(detectedHz: Double, targetHz: Double): Float =
        centsBetween(detectedHz, targetHz).toFloat().coerceIn(-50f, 50f)

    /**
     * The candidate must be more than this many cents closer than the current law on this many
     * consecutive calls.
     */
    private const val LAW_SWITCH_CENT_ADVANTAGE = 12.0
    private const val LAW_SWITCH_FRAMES = 4

    /**
     * Holds the candidate being counted toward a switch and how many consecutive qualifying calls
     * it has had.
     */
    private var pendingLawIndex: Int? = null
    private var pendingLawFrames: Int = 0

    fun shouldAutoSwitchLaw(hz: Double, currentLawIndex: Int, candidateLawIndex: Int): Boolean {
        if (candidateLawIndex == currentLawIndex) {
            pendingLawIndex = null
            pendingLawFrames = 0
            return false
        }
        // Both targets sit in the octave of the detected note's C, so at the B/C seam one can be
        // almost an octave away: a distance over half an octave is taken to the law's nearer octave.
        val midi = findClosestMidi(hz)
        val currentTarget = hzFromMidi(targetMidiForLaw(currentLawIndex, midi))
        val candidateTarget = hzFromMidi(targetMidiForLaw(candidateLawIndex, midi))
        // Only the current law's distance is folded. Example: current 应钟 and 261.6 Hz rounds to
        // MIDI 60, so the target is MIDI 71, about 1100 cents away; the fold gives about 100.
        val currentAbs = abs(centsBetween(hz, currentTarget)).let { minOf(it, 1200.0 - it) }
        val candidateAbs = abs(centsBetween(hz, candidateTarget))
        // With the current law 30 cents off and the candidate 18 cents off, 18 + 12 = 30 ≥ 30, so
        // the counter resets and no switch happens.
        if (candidateAbs + LAW_SWITCH_CENT_ADVANTAGE >= currentAbs) {
            pendingLawIndex = null
            pendingLawFrames = 0
            return false
        }
        // A different candidate restarts the count at 1, so the switch fires on the fourth
        // consecutive qualifying call for the same candidate.
        if (pendingLawIndex != candidateLawIndex) {
            pendingLawIndex = candidateLawIndex
            pendingLawFrames = 1
        } else {
            pendingLawFrames++
        }
        return pendingLawFrames >= LAW_SWITCH_FRAMES
    }

    fun resetLawSwitchDebounce() {
        pendingLawIndex = null
        pendingLawFrames = 0
    }

    /** 快捷音 → 该音最近的十二律索引 */
    fun lawIndexFromNote(note: String): Int =
        findClosestLawIndex(PipaNoteFrequencyMap.requireHz(note))

    /**
     * The note's Hz from PipaNoteFrequencyMap, rounded to the nearest MIDI, in the form
     * targetMidiForLaw takes as referenceMidi.
     */
    fun referenceMidiFromNote(note: String): Int =
        findClosestMidi(PipaNoteFrequencyMap.requireHz(note))
}
