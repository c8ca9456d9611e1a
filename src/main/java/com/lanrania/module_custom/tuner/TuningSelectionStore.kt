/*
 * Persists the chosen tuning mode in MMKV under three keys and reads it back as a Selection. save
 * writes the index, the name and the note list serialized to JSON. load returns null when the name
 * or notes are absent, when the JSON fails to parse, or when the note count differs from
 * TuningModeEntity.STRING_COUNT.
 */
package com.lanrania.module_custom.tuner

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lanrania.lib_base.mmkv.MMKVUtils
import com.lanrania.module_custom.entity.TuningModeData
import com.lanrania.module_custom.entity.TuningModeEntity

object TuningSelectionStore {

    private const val KEY_NAME = "home_tuning_selected_name"
    private const val KEY_NOTES = "home_tuning_selected_notes" // List<String> json
    private const val KEY_INDEX = "home_tuning_selected_index"

    data class Selection(
        val index: Int,
        val name: String,
        val stringNotes: List<String>
    )

    fun save(index: Int, entity: TuningModeEntity) {
        MMKVUtils.save(KEY_INDEX, index)
        MMKVUtils.save(KEY_NAME, entity.name)

        /**
         * The notes are stored as one JSON string because load reads them back through a TypeToken
         * for List<String>.
         */
        MMKVUtils.save(KEY_NOTES, GsonUtils.toJson(entity.stringNotes))
    }

    fun load(): Selection? {
        val name = MMKVUtils.get(KEY_NAME, "")
        val notesJson = MMKVUtils.get(KEY_NOTES, "")

        if (name.isEmpty() || notesJson.isEmpty()) return null

        val notes: List<String> = try {
            // 用 Token 解析泛型 List<String>
            val type = object : TypeToken<List<String>>() {}.type
            GsonUtils.fromJson(notesJson, type)
        } catch (_: Throwable) {
            emptyList()
        }

        if (notes.size != TuningModeEntity.STRING_COUNT) return null

        // Falls back to the default index when none was stored. The value is not range-checked.
        val idx = MMKVUtils.get(KEY_INDEX, TuningModeData.DEFAULT_SELECTED_INDEX)
        return Selection(idx, name, notes)
    }
}
