/*
 * Shows one chip for each entry of TwelveLawsData.laws. The selected chip gets highlighted
 * drawables and colours, and each chip's western label is computed from the current reference MIDI
 * note. selectedIndex and referenceMidi are the only state. setSelectedIndex redraws just the old
 * and new rows, while updateReferenceMidi redraws every row because all labels depend on it. A
 * click only reports its position through onLawClick, so the highlight moves only when the caller
 * then calls setSelectedIndex.
 */
package com.lanrania.module_custom.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrania.module_custom.R
import com.lanrania.module_custom.databinding.ItemTwelveLawChipBinding
import com.lanrania.module_custom.tuner.TwelveLaw
import com.lanrania.module_custom.tuner.TwelveLawsData

class TwelveLawAdapter(
    private val onLawClick: (Int) -> Unit
) : RecyclerView.Adapter<TwelveLawAdapter.Holder>() {

    private var selectedIndex: Int = 0
    private var referenceMidi: Int = 52

    fun setSelectedIndex(index: Int) {
        val old = selectedIndex
        // The index is clamped, so with 12 entries 15 becomes 11 and -1 becomes 0; an empty list
        // gives the range 0..-1, which makes coerceIn throw.
        selectedIndex = index.coerceIn(0, TwelveLawsData.laws.lastIndex)
        // Both rows are notified so the old chip loses its highlight and the new one gains it; if
        // they are equal the same row is simply notified twice.
        notifyItemChanged(old)
        notifyItemChanged(selectedIndex)
    }

    fun updateReferenceMidi(midi: Int) {
        // An unchanged note skips the full rebind that notifyDataSetChanged would cause.
        if (referenceMidi == midi) return
        referenceMidi = midi
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = TwelveLawsData.laws.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            ItemTwelveLawChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(
            TwelveLawsData.lawAt(position),
            position == selectedIndex,
            TwelveLawsData.labelForLawAtReference(position, referenceMidi)
        )
    }

    inner class Holder(
        private val binding: ItemTwelveLawChipBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(law: TwelveLaw, selected: Boolean, westernWithOctave: String) {
            binding.tvLawChinese.text = law.chineseName
            binding.tvLawWestern.text = westernWithOctave

            binding.root.setBackgroundResource(
                if (selected) R.drawable.bg_twelve_law_chip_selected else R.drawable.bg_twelve_law_chip_normal
            )
            binding.tvLawChinese.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (selected) R.color.home_gold_text else R.color.twelve_law_text_primary
                )
            )
            binding.tvLawWestern.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (selected) R.color.home_gold_text else R.color.twelve_law_text_muted
                )
            )

            binding.root.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so a moved row reports where it is now; NO_POSITION, seen while the row is being
                // removed, is ignored.
                val i = bindingAdapterPosition
                if (i != RecyclerView.NO_POSITION) onLawClick(i)
            }
        }
    }
}
