/*
 * Loads the pipa material library from a bundled JSON asset and keeps it in memory after the first
 * successful parse. Category and material lookups all go through loadLibrary, so each one uses
 * that cache or triggers the first read. Cover images come from a fixed table keyed by category
 * id.
 */
package com.lanrania.module_custom.data

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.lanrania.lib_base.utils.AssetsUtils
import com.lanrania.module_custom.entity.PipaMaterialCategory
import com.lanrania.module_custom.entity.PipaMaterialItem
import com.lanrania.module_custom.entity.PipaMaterialLibrary
import com.lanrania.module_custom.entity.PipaMaterialRoot

object PipaMaterialRepository {

    private const val JSON_PATH = "pipa/琵琶素材库.json"

    /**
     * Volatile makes a cached library visible across threads. Two threads arriving first may both
     * parse, and the last write is kept.
     */
    @Volatile
    private var cachedLibrary: PipaMaterialLibrary? = null

    fun loadLibrary(context: Context): PipaMaterialLibrary? {
        cachedLibrary?.let { return it }
        // If readText gives null, the call returns null and caches nothing, so later calls read
        // the asset again.
        val text = AssetsUtils.readText(context, JSON_PATH) ?: return null
        // A parse failure becomes null through runCatching. A null library also leaves the cache
        // empty.
        return runCatching {
            val root = GsonUtils.fromJson(text, PipaMaterialRoot::class.java)
            cachedLibrary = root.library
            root.library
        }.getOrNull()
    }

    fun getCategories(context: Context): List<PipaMaterialCategory> {
        // A null library or a null category list both yield an empty list.
        return loadLibrary(context)?.categories.orEmpty()
    }

    fun getCategory(context: Context, categoryId: String): PipaMaterialCategory? {
        return getCategories(context).firstOrNull { it.categoryId == categoryId }
    }

    fun getMaterial(context: Context, categoryId: String, materialId: String): PipaMaterialItem? {
        // Returns null if either id is absent; when ids repeat, the first match wins.
        return getCategory(context, categoryId)?.materials?.firstOrNull { it.id == materialId }
    }

    /**
     * Unknown ids fall back to the same cover as "05".
     */
    fun categoryCoverAsset(categoryId: String): String = when (categoryId) {
        "01" -> "pipa/pipa_tuning.webp"
        "02" -> "pipa/pipa_beginner.webp"
        "03" -> "pipa/pipa_fingering.webp"
        "04" -> "pipa/pipa_scales.webp"
        "05" -> "pipa/pipa_knowledge.webp"
        else -> "pipa/pipa_knowledge.webp"
    }
}
