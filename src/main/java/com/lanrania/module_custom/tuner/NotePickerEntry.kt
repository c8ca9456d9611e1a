package com.lanrania.module_custom.tuner

/** 音位选调弦的一行：音名 + 频率 */
data class NotePickerEntry(val note: String, val frequencyLabel: String)
