/*
 * Binds each material category into one list row. The category id does three jobs: it fills the
 * index badge, picks the theme label through FindUiHelper and picks the cover asset through the
 * repository. Name, summary and count come straight from the item.
 */
package com.lanrania.module_custom.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrania.lib_base.adapter.BaseBindViewHolder
import com.lanrania.lib_base.adapter.BaseRecyclerViewAdapter
import com.lanrania.module_custom.R
import com.lanrania.module_custom.data.PipaMaterialRepository
import com.lanrania.module_custom.databinding.ItemPipaCategoryLayoutBinding
import com.lanrania.module_custom.entity.PipaMaterialCategory
import com.lanrania.module_custom.ui.util.FindUiHelper
import com.lanrania.module_custom.ui.util.PipaImageLoader

class PipaCategoryAdapter :
    BaseRecyclerViewAdapter<PipaMaterialCategory, ItemPipaCategoryLayoutBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPipaCategoryLayoutBinding =
        ItemPipaCategoryLayoutBinding.inflate(inflater, parent, false)

    override fun onBindItemViewHolder(
        holder: BaseBindViewHolder<ItemPipaCategoryLayoutBinding>,
        item: PipaMaterialCategory?,
        position: Int
    ) {
        // A null item returns before anything is set, so the row keeps the text and image it
        // showed before.
        val category = item ?: return
        val b = holder.binding
        b.tvIndexBadge.text = category.categoryId
        b.tvThemeLabel.text = FindUiHelper.categoryThemeLabel(category.categoryId)
        b.tvCategoryName.text = category.name
        b.tvCategorySummary.text = category.summary
        // The count goes into a format string resource as its argument, so the wording around the
        // number lives in resources.
        b.tvMaterialCount.text = b.root.context.getString(
            R.string.find_material_count_format,
            category.materialCount
        )
        // The cover is looked up from the category id, not read from a field on the item.
        PipaImageLoader.load(b.ivCover, PipaMaterialRepository.categoryCoverAsset(category.categoryId))
    }
}
