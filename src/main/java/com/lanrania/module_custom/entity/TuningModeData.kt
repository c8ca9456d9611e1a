/*
 * A fixed catalogue of ten four-string tuning presets. Each call to defaultList builds a fresh
 * list, and getOrNull indexes into that list.
 */
package com.lanrania.module_custom.entity

/**
 * 常用调弦模式数据（四弦琵琶）。
 */
@Suppress("KotlinConstantConditions")
object TuningModeData {
    /** 默认选中项：A #c e a */
    const val DEFAULT_SELECTED_INDEX = 8

    /**
     * Position 8 in this list is "A #c e a", which is what DEFAULT_SELECTED_INDEX points at, so
     * reordering entries silently changes the default preset.
     */
    fun defaultList(): List<TuningModeEntity> = listOf(
        TuningModeEntity("A d e a", "A2 D3 E3 A3", listOf("A2", "D3", "E3", "A3")),
        TuningModeEntity("A B e a", "A2 B2 E3 A3", listOf("A2", "B2", "E3", "A3")),
        TuningModeEntity("A B e e", "A2 B2 E3 E3", listOf("A2", "B2", "E3", "E3")),
        TuningModeEntity("G d e a", "G2 D3 E3 A3", listOf("G2", "D3", "E3", "A3")),
        TuningModeEntity("E B e e", "E2 B2 E3 E3", listOf("E2", "B2", "E3", "E3")),
        TuningModeEntity("A e a a", "A2 E3 A3 A3", listOf("A2", "E3", "A3", "A3")),
        TuningModeEntity("B d e a", "B2 D3 E3 A3", listOf("B2", "D3", "E3", "A3")),
        TuningModeEntity("#F B e a", "F#2 B2 E3 A3", listOf("F#2", "B2", "E3", "A3")),
        TuningModeEntity("A #c e a", "A2 C#3 E3 A3", listOf("A2", "C#3", "E3", "A3")),
        TuningModeEntity("#F d e a", "F#2 D3 E3 A3", listOf("F#2", "D3", "E3", "A3"))
    )

    /**
     * Gives null rather than throwing for an index outside 0..9, such as -1 or 10, and builds the
     * whole list again on each call.
     */
    fun getOrNull(index: Int): TuningModeEntity? = defaultList().getOrNull(index)
}
