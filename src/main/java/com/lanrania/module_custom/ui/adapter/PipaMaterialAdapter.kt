/*
 * Binds each material into a numbered list row. The title is shown as it is, and the content feeds
 * both a preview and a reading-time label through FindUiHelper. The tags are joined into one line,
 * and the image goes to the shared loader.
 */
package com.lanrania.module_custom.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrania.lib_base.adapter.BaseBindViewHolder
import com.lanrania.lib_base.adapter.BaseRecyclerViewAdapter
import com.lanrania.module_custom.databinding.ItemPipaMaterialLayoutBinding
import com.lanrania.module_custom.entity.PipaMaterialItem
import com.lanrania.module_custom.ui.util.FindUiHelper
import com.lanrania.module_custom.ui.util.PipaImageLoader

class PipaMaterialAdapter :
    BaseRecyclerViewAdapter<PipaMaterialItem, ItemPipaMaterialLayoutBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPipaMaterialLayoutBinding =
        ItemPipaMaterialLayoutBinding.inflate(inflater, parent, false)

    override fun onBindItemViewHolder(
        holder: BaseBindViewHolder<ItemPipaMaterialLayoutBinding>,
        item: PipaMaterialItem?,
        position: Int
    ) {
        val material = item ?: return
        val b = holder.binding
        // The number is the position plus one, padded to two digits. Position 0 shows "01" and
        // position 11 shows "12"; position 99 and up give three digits, such as "100".
        b.tvIndex.text = String.format("%02d", position + 1)
        b.tvTitle.text = material.title
        b.tvPreview.text = FindUiHelper.contentPreview(material.content)
        b.tvReadingTime.text = FindUiHelper.formatReadingTime(b.root.context, material.content)
        // Both branches set the visibility, so a reused row never keeps a hidden or shown tag line
        // from the item it held before.
        if (material.tags.isEmpty()) {
            b.tvTags.visibility = View.GONE
        } else {
            b.tvTags.visibility = View.VISIBLE
            // Tags are joined with a spaced middle dot, so ["a", "b"] shows as "a · b".
            b.tvTags.text = material.tags.joinToString(separator = " · ")
        }
        PipaImageLoader.load(b.ivCover, material.image)
    }
}
