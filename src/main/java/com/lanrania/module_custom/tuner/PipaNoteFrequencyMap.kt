/*
 * Loads note-to-frequency pairs once from a bundled JSON asset, then serves lookups, display
 * strings and a pitch-sorted note list for the picker. init must run first, otherwise getHz
 * returns null, requireHz throws and the note lists come back empty.
 */
package com.lanrania.module_custom.tuner

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import java.util.Locale

object PipaNoteFrequencyMap {

    private const val ASSET_FILE = "pipa_note_frequency_map.json"

    private var frequencyHz: Map<String, Double> = emptyMap()

    fun init(context: Context) {
        // A non-empty map means init already ran, so later calls skip re-reading the asset.
        if (frequencyHz.isNotEmpty()) return
        val text = context.assets.open(ASSET_FILE).bufferedReader().use { it.readText() }
        frequencyHz = GsonUtils.fromJson(text, NoteFrequencyRoot::class.java).noteFrequencyHz
    }

    fun getHz(note: String): Double? = frequencyHz[note]

    fun requireHz(note: String): Double =
        frequencyHz[note] ?: error("未在 pipa_note_frequency_map.json 中找到音符: $note")

    fun formatHz(hz: Double): String = String.format(Locale.US, "%.1fHZ", hz)

    /** 音位选择用的频率标签 */
    fun formatHzPicker(hz: Double): String = String.format(Locale.US, "%.1fHz", hz)

    /** 弦序标签：G3 → G弦 */
    fun stringLabel(note: String): String {
        // Keeps the leading letters and sharps, so C#4 gives C#弦.
        val name = note.takeWhile { it.isLetter() || it == '#' }
        return "${name}弦"
    }

    /** 琵琶可选用的音名（按全局音高升序） */
    fun allSelectableNotes(): List<String> =
        frequencyHz.keys.sortedWith { a, b -> compareNoteKey(a, b) }

    fun pipaNotePickerEntries(): List<NotePickerEntry> =
        allSelectableNotes().map { note ->
            NotePickerEntry(note = note, frequencyLabel = formatHzPicker(requireHz(note)))
        }

    /**
     * Sorts by the digits in the key first, then by semitone position within the octave, e.g. B3
     * before C4 and C#4 before D4. Keys without digits count as octave 0, and unknown names sort
     * last.
     */
    private fun compareNoteKey(a: String, b: String): Int {
        val octA = a.filter { it.isDigit() }.toIntOrNull() ?: 0
        val octB = b.filter { it.isDigit() }.toIntOrNull() ?: 0
        if (octA != octB) return octA.compareTo(octB)
        val nameA = a.takeWhile { it.isLetter() || it == '#' }
        val nameB = b.takeWhile { it.isLetter() || it == '#' }
        val idxA = noteOrder.indexOf(nameA).takeIf { it >= 0 } ?: 99
        val idxB = noteOrder.indexOf(nameB).takeIf { it >= 0 } ?: 99
        return idxA.compareTo(idxB)
    }

    private val noteOrder = listOf(
        "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B",
    )
}
