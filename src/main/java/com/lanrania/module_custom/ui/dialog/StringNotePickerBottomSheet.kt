/*
 * Bottom-sheet note picker with two wheels, one of note names and one of frequency labels, that
 * scroll together over one entry list from PipaNoteFrequencyMap. Turning either wheel sets the
 * shared selectedIndex and moves the other wheel to match. The syncingWheels flag stops the
 * matching move from echoing back. Confirm reports the note at selectedIndex and closes the sheet.
 * That note is saved in the state bundle, so a recreated sheet opens on it.
 */
package com.lanrania.module_custom.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrania.module_custom.databinding.DialogStringNotePickerLayoutBinding
import com.lanrania.module_custom.tuner.NotePickerEntry
import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap

class StringNotePickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: DialogStringNotePickerLayoutBinding? = null

    private val binding get() = _binding!!

    /**
     * Read once in onViewCreated, so it must be set before the sheet is shown. A sheet recreated
     * with its screen (rotation) takes back the note it was showing instead.
     */
    var initialNote: String = "A2"
    /**
     * Both wheels list these entries in the same order, so one index names the same entry on each
     * wheel.
     */
    private var entries: List<NotePickerEntry> = emptyList()
    private var selectedIndex: Int = 0
    private var syncingWheels: Boolean = false

    var onNoteConfirmed: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStringNotePickerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is set up with the context before its entries are read below.
        PipaNoteFrequencyMap.init(requireContext())
        // A note saved before recreation takes the place of the one given through show.
        savedInstanceState?.getString(STATE_NOTE)?.let { initialNote = it }
        entries = PipaNoteFrequencyMap.pipaNotePickerEntries()
        val noteList = entries.map { it.note }
        val freqList = entries.map { it.frequencyLabel }
        // A note that is not in the list falls back to index 0. For example, if "A2" is missing,
        // the first entry is selected.
        selectedIndex = entries.indexOfFirst { it.note == initialNote }.takeIf { it >= 0 } ?: 0

        setupWheel(binding.wheelNote, noteList, selectedIndex)
        setupWheel(binding.wheelFrequency, freqList, selectedIndex)

        // Each wheel's listener moves the other wheel, so the two stay on the same index whichever
        // one the user turns.
        binding.wheelNote.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrollStateChanged(view: WheelView, state: Int) = Unit
            override fun onWheelScrolled(view: WheelView, offset: Int) = Unit
            override fun onWheelSelected(view: WheelView, position: Int) {
                onWheelIndexChanged(position, binding.wheelFrequency)
            }

            override fun onWheelLoopFinished(view: WheelView) = Unit
        })

        binding.wheelFrequency.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrollStateChanged(view: WheelView, state: Int) = Unit
            override fun onWheelScrolled(view: WheelView, offset: Int) = Unit
            override fun onWheelSelected(view: WheelView, position: Int) {
                onWheelIndexChanged(position, binding.wheelNote)
            }

            override fun onWheelLoopFinished(view: WheelView) = Unit
        })

        binding.tvConfirm.setOnClickListener {
            // When no entry exists at selectedIndex, nothing is reported, but the sheet still
            // closes.
            entries.getOrNull(selectedIndex)?.note?.let { note ->
                onNoteConfirmed?.invoke(note)
            }
            dismiss()
        }
    }

    private fun setupWheel(wheel: WheelView, data: List<String>, defaultIndex: Int) {
        wheel.apply {
            setData(data, defaultIndex)
            isEnabled = true
            isClickable = true
            isFocusable = true
        }
    }

    private fun onWheelIndexChanged(position: Int, syncTarget: WheelView) {
        // Ignore the callback fired by the wheel being synced
        if (syncingWheels) return
        // The position is clamped to the entry range. With 5 entries, position 7 becomes 4.
        selectedIndex = position.coerceIn(0, entries.lastIndex)
        // The flag is raised only around setDefaultPosition, so a selection callback it triggers
        // on the other wheel returns early and does not sync back.
        syncingWheels = true
        syncTarget.setDefaultPosition(selectedIndex)
        syncingWheels = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the note now selected, or initialNote if there is no entry at selectedIndex.
        // onViewCreated reads it back under the same key.
        outState.putString(STATE_NOTE, entries.getOrNull(selectedIndex)?.note ?: initialNote)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it here means the fragment does not hold on to views that have been destroyed.
        _binding = null
    }

    companion object {
        /**
         * Fragment manager tag under which show adds the sheet.
         */
        const val TAG = "StringNotePickerBottomSheet"
        private const val STATE_NOTE = "state_note"

        fun show(
            host: FragmentActivity,
            currentNote: String,
            onConfirmed: (String) -> Unit
        ) {
            // Both fields are set before show so that onViewCreated and the confirm button see
            // them. The callback cannot outlive a recreated screen: the host hands it to the
            // restored sheet again.
            StringNotePickerBottomSheet().apply {
                initialNote = currentNote
                onNoteConfirmed = onConfirmed
            }.show(host.supportFragmentManager, TAG)
        }
    }
}
