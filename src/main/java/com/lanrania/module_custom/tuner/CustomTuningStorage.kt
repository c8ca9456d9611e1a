/*
 * Persists user-defined tunings in MMKV as one JSON list of name and string notes under a single
 * key. save keeps only entries with isCustom set and overwrites the whole list, while load
 * rebuilds entities through TuningModeEntity.fromCustom.
 */
package com.lanrania.module_custom.tuner

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lanrania.lib_base.mmkv.MMKVUtils
import com.lanrania.module_custom.entity.TuningModeEntity

/**
 * 持久化用户自定义调弦（仅 CUSTOM 类型）。
 */
object CustomTuningStorage {

    private const val KEY = "custom_tuning_modes_v1"

    private data class StoredCustomTuning(
        val name: String,
        val stringNotes: List<String>,
    )

    fun load(): List<TuningModeEntity> {
        val raw = MMKVUtils.get(KEY, "")
        if (raw.isEmpty()) return emptyList()
        /**
         * Malformed JSON or a failure in fromCustom yields an empty list instead of an exception.
         */
        return runCatching {
            val list: List<StoredCustomTuning> = GsonUtils.fromJson(
                raw,
                object : TypeToken<List<StoredCustomTuning>>() {}.type,
            )
            list.map { TuningModeEntity.fromCustom(it.name, it.stringNotes) }
        }.getOrElse { emptyList() }
    }

    fun save(customModes: List<TuningModeEntity>) {
        val list = customModes
            .filter { it.isCustom }
            .map { StoredCustomTuning(name = it.name, stringNotes = it.stringNotes) }
        MMKVUtils.save(KEY, GsonUtils.toJson(list))
    }
}
