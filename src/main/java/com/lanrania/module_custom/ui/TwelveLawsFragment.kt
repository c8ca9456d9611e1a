/*
 * A tuning screen that listens to the microphone, matches each detected frequency to a nearest
 * MIDI note and to a law from TwelveLawsData, and shows the measured Hz, the standard Hz, a cents
 * label, an arc meter and a hint. initView wires the law chip list, the auto-follow toggle and the
 * quick anchor notes. onResume checks the permission and starts AudioPitchEngine, whose readings
 * reach onPitchDetected on the UI thread, and onPause and onDestroyView stop it. selectedLawIndex,
 * referenceMidi and the two mode flags are shared by every handler. Picking a chip or anchor sets
 * the lock and clears auto-follow, while turning auto-follow on clears the lock, and most of these
 * actions run only inside the checkPay callback.
 */
package com.lanrania.module_custom.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.lanrania.lib_base.fragment.MVVMBaseFragment
import com.lanrania.lib_base.viewmodel.BaseViewModel
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.databinding.FragmentTwelveLawsLayoutBinding
import com.lanrania.module_custom.tuner.AudioPitchEngine
import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap
import com.lanrania.module_custom.tuner.TuningDirection
import com.lanrania.module_custom.tuner.TwelveLawsAnalyzer
import com.lanrania.module_custom.tuner.TwelveLawsData

/**
 * 琵琶十二律调音页。
 */
class TwelveLawsFragment : MVVMBaseFragment<BaseViewModel, FragmentTwelveLawsLayoutBinding>() {

    companion object {
        /**
         * Permission tag handed to MicPermissionPromptHelper.bind together with the denied-message
         * string.
         */
        private const val TAG_MIC_PERMISSION = "twelve_laws_record_audio"
    }

    private lateinit var lawAdapter: TwelveLawAdapter
    /**
     * Kept as a field so scrollLawToCenter can call findViewByPosition on the chip list.
     */
    private lateinit var lawLayoutManager: LinearLayoutManager

    /**
     * Non-null only while an engine has started successfully, and startPitchEngine uses that to
     * avoid opening a second engine.
     */
    private var pitchEngine: AudioPitchEngine? = null
    /**
     * Gates startPitchEngine, and it is set only by the two permission callbacks below.
     */
    private var micPermissionGranted = false

    /** 手动锚定模式（点音名/律名）；自动跟随麦克解除 */
    private var manualLawLocked = false

    /** 自动跟随；与手动锚定互斥 */
    private var autoFollowPitch = true

    /** 当前律下标 */
    private var selectedLawIndex = 4
    /** 当前音域参考 MIDI */
    private var referenceMidi = TwelveLawsData.targetMidiForLaw(selectedLawIndex, 52)

    /**
     * Records the quick anchor last applied, and every other mode change clears it back to null.
     */
    private var selectedAnchorNote: String? = null

    /**
     * Rebuilt on each access, its order must match TwelveLawsData.quickAnchorNotes, because both
     * anchor loops index this list by that position, so more than four anchor notes would overflow
     * it.
     */
    private val anchorViews: List<TextView>
        get() = listOf(binding.tvAnchorFs2, binding.tvAnchorB2, binding.tvAnchorE3, binding.tvAnchorA3)

    override fun createViewModel() = ViewModelProvider(this)[BaseViewModel::class.java]

    override fun createViewBinding() = FragmentTwelveLawsLayoutBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {
        // Initialised before applyLawSelection at the end of this method, which formats Hz through
        // this map.
        PipaNoteFrequencyMap.init(requireContext())
        applyGoldGradient(binding.tvPageTitle)
        applyGoldGradient(binding.tvTuneHint)

        lawAdapter = TwelveLawAdapter { index -> onLawChipClicked(index) }
        lawLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTwelveLaws.layoutManager = lawLayoutManager
        binding.rvTwelveLaws.adapter = lawAdapter
        // With no item animator, the frequent selection and reference updates redraw the chips
        // without change animations.
        binding.rvTwelveLaws.itemAnimator = null
        LinearSnapHelper().attachToRecyclerView(binding.rvTwelveLaws)

        setupAutoToggle()
        setupQuickAnchors()

        MicPermissionPromptHelper.bind(
            this,
            binding.layoutMicPermission.root,
            binding.layoutMicPermission.btnRequestMicPermission,
            binding.layoutMicPermission.btnMicOpenSettings,
            TAG_MIC_PERMISSION,
            R.string.twelve_laws_mic_denied
        ) { onMicPermissionGranted() }

        // Must come after the adapter is assigned, since it writes the selection into lawAdapter,
        // and resetMeter shows "--" until the first reading.
        applyLawSelection(selectedLawIndex, referenceMidi, resetMeter = true)
        updateModeHint()
    }

    override fun onResume() {
        super.onResume()
        // Deferred to the view's queue, and the check itself returns if the fragment has lost its
        // view by then.
        view?.post { refreshMicPermissionState() }
    }

    override fun onPause() {
        // Releases the microphone whenever the page is not in front, and the next onResume
        // restarts it through the permission check.
        stopPitchEngine()
        super.onPause()
    }

    override fun onDestroyView() {
        // stopPitchEngine is harmless when the engine is already null, so calling it after onPause
        // is fine.
        stopPitchEngine()
        super.onDestroyView()
    }

    private fun setupAutoToggle() {
        updateAutoToggleUi()
        binding.layoutAutoToggle.setOnClickListener {
            checkPay {
                // Turning auto-follow off leaves manualLawLocked false as well, which
                // updateModeHint shows as the plain list hint.
                autoFollowPitch = !autoFollowPitch
                if (autoFollowPitch) {
                    manualLawLocked = false
                    selectedAnchorNote = null
                    // Clears the debounce state used by shouldAutoSwitchLaw, so automatic
                    // switching starts fresh from the current law.
                    TwelveLawsData.resetLawSwitchDebounce()
                    updateAnchorHighlight(null)
                    binding.tvLawListHint.text = getString(R.string.twelve_laws_law_list_hint)
                }
                updateAutoToggleUi()
                updateModeHint()
            }
        }
    }

    private fun setupQuickAnchors() {
        TwelveLawsData.quickAnchorNotes.forEachIndexed { index, note ->
            anchorViews[index].apply {
                text = note
                setOnClickListener {
                    checkPay {
                        applyQuickAnchor(note)
                    }
                }
            }
        }
    }

    private fun onLawChipClicked(index: Int) {
        // A second tap on the chip that is already locked releases the lock and returns to
        // auto-follow without going through checkPay.
        if (manualLawLocked && selectedLawIndex == index) {
            manualLawLocked = false
            autoFollowPitch = true
            selectedAnchorNote = null
            TwelveLawsData.resetLawSwitchDebounce()
            updateAutoToggleUi()
            updateAnchorHighlight(null)
            updateModeHint()
            return
        }
        checkPay {
            manualLawLocked = true
            autoFollowPitch = false
            selectedAnchorNote = null
            updateAutoToggleUi()
            updateAnchorHighlight(null)
            // Keeps the current referenceMidi, so the new law's target is taken relative to the
            // range already in use.
            applyLawSelection(index, referenceMidi, resetMeter = true)
            updateModeHint()
        }
    }

    private fun applyQuickAnchor(note: String) {
        // An anchor note supplies both the law and the reference range, unlike a chip tap, which
        // only changes the law.
        val lawIndex = TwelveLawsData.lawIndexFromNote(note)
        val refMidi = TwelveLawsData.referenceMidiFromNote(note)
        manualLawLocked = true
        autoFollowPitch = false
        selectedAnchorNote = note
        updateAutoToggleUi()
        updateAnchorHighlight(note)
        applyLawSelection(lawIndex, refMidi, resetMeter = true)
        updateModeHint()
    }

    private fun updateAnchorHighlight(activeNote: String?) {
        TwelveLawsData.quickAnchorNotes.forEachIndexed { index, note ->
            val tv = anchorViews[index]
            // A null activeNote matches no note, so every anchor is drawn unselected.
            val selected = note == activeNote
            tv.setBackgroundResource(
                if (selected) R.drawable.bg_twelve_law_quick_note_active else R.drawable.bg_twelve_law_quick_note
            )
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (selected) R.color.home_gold_text else R.color.twelve_law_text_secondary
                )
            )
        }
    }

    private fun updateAutoToggleUi() {
        binding.ivAutoCheck.setImageResource(
            if (autoFollowPitch) R.mipmap.icon_check_on else R.mipmap.icon_check_off
        )
    }

    private fun updateModeHint() {
        // Auto-follow is tested first, and when both flags are false the generic list hint is
        // shown.
        binding.tvLawListHint.text = when {
            autoFollowPitch -> getString(R.string.twelve_laws_auto_hint)
            manualLawLocked -> {
                val law = TwelveLawsData.lawAt(selectedLawIndex)
                getString(
                    R.string.twelve_laws_locked_hint,
                    law.chineseName,
                    TwelveLawsData.labelForLawAtReference(selectedLawIndex, referenceMidi)
                )
            }
            else -> getString(R.string.twelve_laws_law_list_hint)
        }
    }

    private fun refreshMicPermissionState() {
        // The check may run from a posted runnable after the fragment is gone.
        if (!isAdded || view == null) return
        if (MicPermissionPromptHelper.hasRecordAudio(requireContext())) {
            onMicPermissionGranted()
        } else {
            onMicPermissionMissing()
        }
    }

    private fun onMicPermissionGranted() {
        micPermissionGranted = true
        MicPermissionPromptHelper.hide(binding.layoutMicPermission.root, binding.layoutMicPermission.btnMicOpenSettings)
        binding.tvTuneHint.visibility = View.VISIBLE
        binding.tvTuneHint.text = getString(R.string.twelve_laws_idle_hint)
        resetTuneHintStyle()
        // A grant can arrive while the page is not resumed, and in that case the engine starts on
        // the next onResume.
        if (isResumed) {
            checkPay { startPitchEngine() }
        }
    }

    private fun onMicPermissionMissing() {
        micPermissionGranted = false
        stopPitchEngine()
        binding.tvTuneHint.visibility = View.GONE
        MicPermissionPromptHelper.show(binding.layoutMicPermission.root, binding.layoutMicPermission.btnMicOpenSettings, false)
        // Clears every reading so no stale value stays visible while the permission prompt is
        // shown.
        binding.tvCurrentHz.text = "--"
        binding.tvStandardHz.text = "--"
        binding.tvCentsValue.text = "--"
        binding.arcMeterView.setCentsOffset(0f, TuningDirection.IN_TUNE)
    }

    private fun startPitchEngine() {
        if (!micPermissionGranted || pitchEngine != null) return
        // Each reading is moved onto the UI thread, and a reading is dropped if the fragment has
        // no activity at that moment.
        pitchEngine = AudioPitchEngine { hz ->
            activity?.runOnUiThread { onPitchDetected(hz) }
        }
        // On a failed start the field goes back to null, so a later start can try again, and the
        // hint reports the microphone as unavailable.
        if (!pitchEngine!!.start()) {
            pitchEngine = null
            binding.tvTuneHint.text = getString(R.string.twelve_laws_mic_unavailable)
        }
    }

    private fun stopPitchEngine() {
        pitchEngine?.stop()
        pitchEngine = null
    }

    private fun onPitchDetected(hz: Double?) {
        // No pitch or a pitch outside the detect range resets the display but keeps the selected
        // law and reference.
        if (hz == null || hz < TwelveLawsData.MIN_DETECT_HZ || hz > TwelveLawsData.MAX_DETECT_HZ) {
            binding.tvCurrentHz.text = "--"
            binding.tvStandardHz.text = "--"
            binding.tvCentsValue.text = "--"
            binding.tvTuneHint.text = getString(R.string.twelve_laws_idle_hint)
            binding.arcMeterView.setCentsOffset(0f, TuningDirection.IN_TUNE)
            resetTuneHintStyle()
            return
        }

        val detectedMidi = TwelveLawsData.findClosestMidi(hz)
        // The reference follows the played note even while locked, so the locked law's target is
        // recomputed from it below.
        referenceMidi = detectedMidi
        lawAdapter.updateReferenceMidi(referenceMidi)

        // Switching happens only in auto mode and only when shouldAutoSwitchLaw accepts the
        // change. resetMeter=false keeps the readings written just after.
        if (autoFollowPitch && !manualLawLocked) {
            val targetLawIndex = TwelveLawsData.findClosestLawIndex(hz)
            if (TwelveLawsData.shouldAutoSwitchLaw(hz, selectedLawIndex, targetLawIndex)) {
                applyLawSelection(targetLawIndex, referenceMidi, resetMeter = false)
            }
        }

        val targetMidi = TwelveLawsData.targetMidiForLaw(selectedLawIndex, referenceMidi)
        val standardHz = TwelveLawsData.hzFromMidi(targetMidi)
        val law = TwelveLawsData.lawAt(selectedLawIndex)
        val result = TwelveLawsAnalyzer.analyze(hz, standardHz, law)

        binding.tvCurrentHz.text = PipaNoteFrequencyMap.formatHz(hz)
        binding.tvStandardHz.text = PipaNoteFrequencyMap.formatHz(standardHz)
        binding.tvCentsValue.text = result.centsLabel
        binding.tvCentsValue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (result.direction == TuningDirection.IN_TUNE) R.color.twelve_law_in_tune
                else R.color.twelve_law_text_secondary
            )
        )

        // The meter takes its own value from displayCents, while the text label comes from the
        // analyzer result.
        val displayCents = TwelveLawsData.displayCents(hz, standardHz)
        binding.arcMeterView.setCentsOffset(displayCents, result.direction)
        binding.tvTuneHint.text = result.hintText
        applyTuneHintStyle(result.direction)
        updateChromaticNoteRow(detectedMidi, targetMidi, animateCenter = true)
    }

    private fun applyLawSelection(lawIndex: Int, refMidi: Int, resetMeter: Boolean) {
        // Clamped so an out-of-range index still selects a law, for example -1 becomes 0.
        selectedLawIndex = lawIndex.coerceIn(0, TwelveLawsData.laws.lastIndex)
        referenceMidi = refMidi
        val law = TwelveLawsData.lawAt(selectedLawIndex)
        val targetMidi = TwelveLawsData.targetMidiForLaw(selectedLawIndex, refMidi)
        val standardHz = TwelveLawsData.hzFromMidi(targetMidi)

        lawAdapter.setSelectedIndex(selectedLawIndex)
        lawAdapter.updateReferenceMidi(refMidi)
        binding.tvLawChineseName.text = law.chineseName
        binding.tvStandardHz.text = PipaNoteFrequencyMap.formatHz(standardHz)
        // Here the detected and reference notes are the same, so the row centres on refMidi unless
        // locked.
        updateChromaticNoteRow(refMidi, targetMidi, animateCenter = false)

        if (resetMeter) {
            binding.tvCurrentHz.text = "--"
            binding.tvCentsValue.text = "--"
            binding.tvTuneHint.text = getString(R.string.twelve_laws_idle_hint)
            binding.arcMeterView.setCentsOffset(0f, TuningDirection.IN_TUNE)
            resetTuneHintStyle()
        }
        scrollLawToCenter(selectedLawIndex)
    }

    private fun scrollLawToCenter(index: Int) {
        // Posted so the chips are laid out first. For a list 1080 px wide and a chip at left 700
        // with width 200, it scrolls by 800 - 540 = 260 px.
        binding.rvTwelveLaws.post {
            val child = lawLayoutManager.findViewByPosition(index)
            if (child != null) {
                val targetCenter = binding.rvTwelveLaws.width / 2
                val childCenter = child.left + child.width / 2
                binding.rvTwelveLaws.smoothScrollBy(childCenter - targetCenter, 0)
            } else {
                // A chip that is not laid out yet gives null, so the list only scrolls it into
                // view without centring.
                binding.rvTwelveLaws.smoothScrollToPosition(index)
            }
        }
    }

    private fun updateChromaticNoteRow(detectedMidi: Int, targetMidi: Int, animateCenter: Boolean = false) {
        // When locked, the row centres on the law's target note, and otherwise on the detected
        // note, showing two neighbours on each side.
        val centerMidi = if (manualLawLocked) targetMidi else detectedMidi
        binding.tvNoteLeft2.text = TwelveLawsData.midiToLabel(centerMidi - 2)
        binding.tvNoteLeft1.text = TwelveLawsData.midiToLabel(centerMidi - 1)
        binding.tvCurrentNote.text = TwelveLawsData.midiToLabel(centerMidi)
        binding.tvNoteRight1.text = TwelveLawsData.midiToLabel(centerMidi + 1)
        binding.tvNoteRight2.text = TwelveLawsData.midiToLabel(centerMidi + 2)
        if (animateCenter) {
            // A brief fade from 0.65 back to full alpha marks each new live reading.
            binding.tvCurrentNote.alpha = 0.65f
            binding.tvCurrentNote.animate().alpha(1f).setDuration(120L).start()
        }
    }

    private fun applyTuneHintStyle(direction: TuningDirection) {
        val colorRes = when (direction) {
            TuningDirection.IN_TUNE -> R.color.twelve_law_in_tune
            else -> R.color.twelve_law_text_primary
        }
        binding.tvTuneHint.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        // An in-tune hint is painted with the gold gradient, and any other direction removes the
        // shader so the plain colour shows.
        if (direction == TuningDirection.IN_TUNE) {
            applyGoldGradient(binding.tvTuneHint)
        } else {
            binding.tvTuneHint.paint.shader = null
            binding.tvTuneHint.invalidate()
        }
    }

    private fun resetTuneHintStyle() {
        // Removes any gradient before restoring the muted hint colour and the secondary cents
        // colour.
        binding.tvTuneHint.paint.shader = null
        binding.tvTuneHint.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.twelve_law_text_muted)
        )
        binding.tvCentsValue.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.twelve_law_text_secondary)
        )
    }

    private fun applyGoldGradient(textView: TextView) {
        // Posted so the view has its height, which sets the bottom of the vertical gradient, and
        // skipped once the fragment is detached.
        textView.post {
            if (!isAdded) return@post
            val startColor = ContextCompat.getColor(requireContext(), R.color.home_gold_light)
            val endColor = ContextCompat.getColor(requireContext(), R.color.home_gold_dark)
            textView.paint.shader = LinearGradient(
                0f, 0f, 0f, textView.height.toFloat(),
                startColor, endColor, Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
    }

    private fun checkPay(onPass: () -> Unit) {
        // The action runs only from the callback passed to AdSimpleUtils.checkShowPay.
        AdSimpleUtils.checkShowPay(requireActivity(), 1) {
            onPass()
        }
    }

    /**
     * Left empty, since all setup happens in initView.
     */
    override fun initData() {}
}
