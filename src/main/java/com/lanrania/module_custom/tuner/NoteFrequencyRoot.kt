/*
 * Gson target for the note-to-frequency asset, mapping note names to hertz.
 */
package com.lanrania.module_custom.tuner

data class NoteFrequencyRoot(
    val noteFrequencyHz: Map<String, Double>,
)
