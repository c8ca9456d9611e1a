/*
 * One tuning preset with a label, a display string and exactly four note names, all checked in
 * init. The helpers convert each note through PipaNoteFrequencyMap.
 */
package com.lanrania.module_custom.entity

import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap

/**
 * 调弦模式实体
 */
data class TuningModeEntity(
    val name: String,
    val notesDisplay: String,
    val stringNotes: List<String>,
    val isCustom: Boolean = false
) {
    fun frequenciesHz(): List<Double> = stringNotes.map { PipaNoteFrequencyMap.requireHz(it) }

    /**
     * Uses two spaces between values, while fromCustom's notesDisplay uses one space.
     */
    fun frequenciesDisplay(): String = stringNotes.joinToString("  ") {
        PipaNoteFrequencyMap.formatHzPicker(PipaNoteFrequencyMap.requireHz(it))
    }

    companion object {
        const val STRING_COUNT = 4

        /**
         * Only the name is trimmed; ["A2","D3","E3","A3"] gives notesDisplay "A2 D3 E3 A3".
         */
        fun fromCustom(name: String, stringNotes: List<String>): TuningModeEntity =
            TuningModeEntity(
                name = name.trim(),
                notesDisplay = stringNotes.joinToString(" "),
                stringNotes = stringNotes,
                isCustom = true
            )
    }

    /**
     * Runs on every construction, including fromCustom and copy, so a list of three or five notes
     * throws IllegalArgumentException.
     */
    init {
        require(stringNotes.size == STRING_COUNT) {
            "调弦组合必须包含 $STRING_COUNT 根弦，当前: ${stringNotes.size}"
        }
    }
}
