/*
 * Lists the tuning modes with one row marked as selected, tracked by position in selectedPosition.
 * updateSelection moves the mark, redraws the old and new rows and then reports the chosen mode
 * through onSelectionChanged. Each bound row decides on its own section label by looking at the
 * row before it in data, so neighbouring custom modes share one label.
 */
package com.lanrania.module_custom.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanrania.lib_base.adapter.BaseBindViewHolder
import com.lanrania.lib_base.adapter.BaseRecyclerViewAdapter
import com.lanrania.module_custom.R
import com.lanrania.module_custom.databinding.ItemTuningModeLayoutBinding
import com.lanrania.module_custom.entity.TuningModeEntity

class TuningModeAdapter :
    BaseRecyclerViewAdapter<TuningModeEntity, ItemTuningModeLayoutBinding>() {

    /**
     * Starts at 0, so the first row is marked before any call. Setting it directly skips both the
     * redraw and the callback that updateSelection performs.
     */
    var selectedPosition: Int = 0
    var onSelectionChanged: ((TuningModeEntity, Int) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTuningModeLayoutBinding =
        ItemTuningModeLayoutBinding.inflate(inflater, parent, false)

    override fun onBindItemViewHolder(
        holder: BaseBindViewHolder<ItemTuningModeLayoutBinding>,
        item: TuningModeEntity?,
        position: Int
    ) {
        val mode = item ?: return
        val isSelected = position == selectedPosition
        // Position 0 has no row before it, so a custom mode there always starts a run. For
        // example, with [standard, custom, custom], only position 1 shows the label.
        val isFirstSection = position == 0
        // The section label is shown only on the first custom mode of a run
        val showSectionLabel = mode.isCustom &&
            (isFirstSection || data.getOrNull(position - 1)?.isCustom != true)

        val binding = holder.binding
        binding.tvSectionLabel.visibility = if (showSectionLabel) View.VISIBLE else View.GONE
        binding.tvModeName.text = mode.name
        binding.tvModeNotes.text = mode.notesDisplay
        binding.tvCustomBadge.visibility = if (mode.isCustom) View.VISIBLE else View.GONE
        // The check icon, the selected state of the content layout and the gold title colour all
        // follow the same isSelected flag.
        binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.layoutItemContent.isSelected = isSelected
        binding.tvModeName.setTextColor(
            if (isSelected) {
                ContextCompat.getColor(binding.root.context, R.color.home_gold_text)
            } else {
                ContextCompat.getColor(binding.root.context, R.color.tuning_mode_title)
            }
        )
    }

    fun updateSelection(position: Int) {
        // An out-of-range position, or the one already selected, returns with no redraw and no
        // callback. Tapping the selected row again does not fire onSelectionChanged.
        if (position !in data.indices) return
        val previous = selectedPosition
        if (position == previous) return
        selectedPosition = position
        // The old row is redrawn as well as the new one, so its check icon and gold title are
        // cleared.
        notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
        // The callback runs only after both redraws, and only when getItem gives a mode for the
        // new position.
        val mode = getItem(position) ?: return
        onSelectionChanged?.invoke(mode, position)
    }

    /**
     * Redraws the selected row only; the selection and the callback are left untouched.
     */
    fun refreshSelectionUi() {
        notifyItemChanged(selectedPosition)
    }
}
