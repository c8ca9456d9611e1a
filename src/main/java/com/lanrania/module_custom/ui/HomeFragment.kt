/*
 * Drives a pitch-tuning screen. When microphone permission is present and the fragment is resumed,
 * it starts an AudioPitchEngine whose readings are moved to the UI thread and fed to
 * onPitchDetected. That method may auto-pick the nearest of the current mode's four strings, then
 * uses TuningAnalyzer's result to fill the Hz, cents, hint, colours and meter. Every reading is
 * judged against currentNote and targetHz, which only updateSelectedStringUi sets. The tuning mode
 * is reloaded from the stored selection on each resume, and the engine is stopped on pause and
 * when the view is destroyed.
 */
package com.lanrania.module_custom.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.lanrania.lib_base.fragment.MVVMBaseFragment
import com.lanrania.lib_base.viewmodel.BaseViewModel
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.databinding.FragmentHomeLayoutBinding
import com.lanrania.module_custom.entity.TuningModeData
import com.lanrania.module_custom.entity.TuningModeEntity
import com.lanrania.module_custom.tuner.AudioPitchEngine
import com.lanrania.module_custom.tuner.PipaHeadstockImages
import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap
import com.lanrania.module_custom.tuner.TuningAnalyzer
import com.lanrania.module_custom.tuner.TuningDirection
import com.lanrania.module_custom.tuner.TuningSelectionStore
import com.lanrania.module_custom.ui.activity.TuningModeActivity
import kotlin.math.roundToInt

class HomeFragment : MVVMBaseFragment<BaseViewModel, FragmentHomeLayoutBinding>() {

    /**
     * Frequency of the selected string that each reading is compared against; it holds 0.0 only
     * until initView first applies a mode.
     */
    private var targetHz: Double = 0.0
    private var currentNote: String = ""
    /**
     * Shared index into the four string buttons, the mode's stringNotes and its frequency list; it
     * is clamped to 0..3 when a mode is applied.
     */
    private var selectedStringIndex = 0
    /**
     * Only read when opening TuningModeActivity, so the picker can start on the current choice; it
     * is replaced by the stored index on resume.
     */
    private var selectedTuningIndex = TuningModeData.DEFAULT_SELECTED_INDEX
    /**
     * The `!!` throws at construction if `TuningModeData` has no entry at its default index, which
     * `selectedTuningIndex` also starts at.
     */
    private var currentTuningMode: TuningModeEntity = TuningModeData.getOrNull(TuningModeData.DEFAULT_SELECTED_INDEX)!!
    /**
     * While true, string-button taps are ignored and each valid reading may move the selection to
     * the nearest string.
     */
    private var autoStringSelectEnabled = true
    /**
     * Set only while a started engine is running; startPitchEngine checks it so that no second
     * engine is started.
     */
    private var pitchEngine: AudioPitchEngine? = null
    private var micPermissionGranted = false
    /**
     * Built again on each access from the current binding, in the same order as string indices,
     * stringNotes and frequencies.
     */
    private val stringButtons get() = listOf(binding.tvStringA2, binding.tvStringCs3, binding.tvStringE3, binding.tvStringA3)

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this)[BaseViewModel::class.java]

    override fun createViewBinding(): FragmentHomeLayoutBinding =
        FragmentHomeLayoutBinding.inflate(layoutInflater)

    /**
     * The frequency map is set up first because the labels and Hz formatting below use it;
     * applying the default mode then fills the note, buttons and idle meter before any reading
     * arrives.
     */
    override fun initView(containerView: View) {
        PipaNoteFrequencyMap.init(requireContext())
        applyGoldGradient(binding.tvNoteName)
        applyGoldGradient(binding.tvTuneHint)
        setupStringButtonClicks()
        setupAutoToggle()
        applyTuningModeEntity(currentTuningMode)

        // Opening the mode picker waits for checkPay, the same gate used by the string buttons,
        // the auto toggle and the engine start.
        binding.layoutManualSelect.setOnClickListener {
            checkPay(1){
                TuningModeActivity.start(requireContext(), selectedTuningIndex)
            }

        }

        // The trailing lambda is the helper's granted action, leading into the same path that
        // refreshMicPermissionState takes when the permission is already present.
        binding.layoutMicPermission.apply {
            MicPermissionPromptHelper.bind(
                this@HomeFragment,
                root,
                btnRequestMicPermission,
                btnMicOpenSettings,
                TAG_MIC_PERMISSION,
                R.string.home_mic_denied
            ) {
                onMicPermissionGranted()
            }
        }
    }

    override fun initData() = Unit

    /**
     * The stored selection is applied first, so an engine started by the posted check reads the
     * new mode; the check is posted to run after onResume returns.
     */
    override fun onResume() {
        super.onResume()
        applyStoredTuningSelection()
        view?.post { refreshMicPermissionState() }
    }

    /**
     * Returns with the current mode kept when nothing is stored; otherwise the entry is rebuilt
     * from its name and notes, and the UI is only touched when a view exists.
     */
    private fun applyStoredTuningSelection() {
        val selection = TuningSelectionStore.load() ?: return
        selectedTuningIndex = selection.index
        currentTuningMode = TuningModeEntity.fromCustom(selection.name, selection.stringNotes)
        if (view != null) {
            applyTuningModeEntity(currentTuningMode)
        }
    }

    /**
     * The engine is stopped before super so the microphone is released whenever the fragment
     * leaves the foreground; the check in onResume can start it again.
     */
    override fun onPause() {
        stopPitchEngine()
        super.onPause()
    }

    override fun onDestroyView() {
        stopPitchEngine()
        super.onDestroyView()
    }

    /**
     * The posted call can run after the fragment is detached or its view is gone, and binding
     * would then be unusable.
     */
    private fun refreshMicPermissionState() {
        if (!isAdded || view == null) return
        val granted = MicPermissionPromptHelper.hasRecordAudio(requireContext())
        if (granted) onMicPermissionGranted() else onMicPermissionMissing()
    }

    /**
     * The engine is started only when resumed, so a grant that arrives while paused just updates
     * the layout and leaves the start to onResume.
     */
    private fun onMicPermissionGranted() {
        micPermissionGranted = true
        MicPermissionPromptHelper.hide(binding.layoutMicPermission.root, binding.layoutMicPermission.btnMicOpenSettings)
        setMeterContentVisible(true)
        if (isResumed) {
            checkPay(1){
                startPitchEngine()
            }

        }
    }

    /**
     * Clearing the flag makes startPitchEngine refuse until the permission is seen again.
     */
    private fun onMicPermissionMissing() {
        micPermissionGranted = false
        stopPitchEngine()
        setMeterContentVisible(false)
        MicPermissionPromptHelper.show(binding.layoutMicPermission.root, binding.layoutMicPermission.btnMicOpenSettings, false)
        showIdleMeterUi()
    }

    private fun setMeterContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.tuningMeterView.visibility = visibility
        binding.tvCentsLabel.visibility = visibility
        binding.tvCentsValue.visibility = visibility
        binding.tvTuneHint.visibility = visibility
    }

    private fun startPitchEngine() {
        // Repeated grants or resumes therefore start at most one engine.
        if (!micPermissionGranted || pitchEngine != null) return
        // Readings go to the UI thread through runOnUiThread; a reading is dropped if the fragment
        // has no activity at that moment.
        val engine = AudioPitchEngine { hz ->
            activity?.runOnUiThread { onPitchDetected(hz) }
        }
        pitchEngine = engine
        // On a failed start the field is cleared so a later resume can retry, and the idle hint is
        // replaced by a muted unavailable message.
        if (!engine.start()) {
            pitchEngine = null
            showIdleMeterUi()
            binding.tvTuneHint.setText(getString(R.string.home_mic_unavailable))
            binding.tvTuneHint.setTextColor(color(R.color.home_text_muted))
        }
    }

    private fun stopPitchEngine() {
        pitchEngine?.stop()
        pitchEngine = null
    }

    private fun onPitchDetected(hz: Double?) {
        // A missing reading, or one such as 60 Hz or 520 Hz outside 65 to 500 Hz, resets the meter
        // to idle and is not analysed.
        if (hz == null || hz < 65.0 || hz > 500.0) {
            showIdleMeterUi()
            return
        }

        val frequencies = currentTuningMode.frequenciesHz()
        if (autoStringSelectEnabled) {
            val nearestIndex = TuningAnalyzer.findClosestStringIndex(hz, frequencies)
            // The UI changes only when the nearest string differs, and resetMeter false keeps the
            // meter trail through the switch.
            if (nearestIndex != selectedStringIndex) {
                selectedStringIndex = nearestIndex
                updateSelectedStringUi(nearestIndex, frequencies, currentTuningMode, resetMeter = false)
            }
        }

        // This uses targetHz and currentNote after any auto switch above, so the reading is judged
        // against the newly chosen string.
        val result = TuningAnalyzer.analyze(hz, targetHz, currentNote)
        binding.tvCurrentHz.setText(PipaNoteFrequencyMap.formatHzPicker(result.detectedHz))
        binding.tvCentsValue.setText(formatCentsDisplay(result.cents, result.direction))
        binding.tvTuneHint.setText(hintForDirection(result.direction, currentNote))
        applyTuningFeedback(result.direction)
        binding.tuningMeterView.setTuningState(result.normalizedOffset, result.direction)
    }

    private fun applyTuningMode(index: Int) {
        val mode = TuningModeData.getOrNull(index) ?: return
        currentTuningMode = mode
        applyTuningModeEntity(mode)
    }

    /**
     * Button labels are taken by index from stringNotes, so the mode needs at least four notes; an
     * out-of-range selection such as 5 is clamped to 3.
     */
    private fun applyTuningModeEntity(mode: TuningModeEntity) {
        binding.tvManualStrings.setText(mode.name)

        val frequencies = mode.frequenciesHz()
        stringButtons.forEachIndexed { index, button ->
            button.text = mode.stringNotes[index]
        }
        updateSelectedStringUi(selectedStringIndex.coerceIn(0, 3), frequencies, mode)
    }

    private fun applyGoldGradient(textView: TextView) {
        // Posted because the gradient runs from the top of the view to its height, which is only
        // known after layout.
        textView.post {
            val start = ContextCompat.getColor(requireContext(), R.color.home_gold_light)
            val end = ContextCompat.getColor(requireContext(), R.color.home_gold_dark)
            textView.paint.shader = LinearGradient(
                0f, 0f, 0f, textView.height.toFloat(),
                start, end,
                Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
    }

    private fun setupStringButtonClicks() {
        stringButtons.forEachIndexed { index, button ->
            button.setOnClickListener {
                // Manual choice works only with auto selection off; each listener keeps its own
                // button index.
                if (autoStringSelectEnabled) return@setOnClickListener
                checkPay(1){
                    selectedStringIndex = index
                    updateSelectedStringUi(index, currentTuningMode.frequenciesHz(), currentTuningMode)
                }

            }
        }
    }

    private fun setupAutoToggle() {
        // Sets the icon to the starting state before any click.
        updateAutoToggleUi()
        binding.layoutAutoToggle.setOnClickListener {
            checkPay(1){
                autoStringSelectEnabled = !autoStringSelectEnabled
                updateAutoToggleUi()
            }

        }
    }

    private fun updateAutoToggleUi() {
        binding.ivAutoCheck.setImageResource(
            if (autoStringSelectEnabled) R.mipmap.icon_check_on else R.mipmap.icon_check_off
        )
    }

    /**
     * The only writer of currentNote and targetHz; resetMeter defaults to true, so manual and mode
     * changes clear the readings shown for the previous string.
     */
    private fun updateSelectedStringUi(
        stringIndex: Int,
        frequencies: List<Double>,
        mode: TuningModeEntity,
        resetMeter: Boolean = true
    ) {
        val noteName = mode.stringNotes[stringIndex]
        val standardHz = frequencies[stringIndex]

        currentNote = noteName
        targetHz = standardHz

        binding.tvNoteName.setText(noteName)
        binding.tvStringName.setText(
            getString(
                R.string.home_string_meta,
                stringPositionLabel(stringIndex),
                PipaNoteFrequencyMap.stringLabel(noteName)
            )
        )
        binding.tvStandardHz.setText(PipaNoteFrequencyMap.formatHzPicker(standardHz))

        if (resetMeter) {
            showIdleMeterUi()
        }

        // Every button is restyled, so the previous highlight is removed and only the active one
        // gets the active background and white text.
        stringButtons.forEachIndexed { index, button ->
            val active = index == stringIndex
            button.setBackgroundResource(
                if (active) R.drawable.bg_string_btn_active else R.drawable.bg_string_btn_normal
            )
            button.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (active) android.R.color.white else R.color.home_gold_text
                )
            )
        }

        binding.ivPipaHeadstock.setImageResource(PipaHeadstockImages.forStringIndex(stringIndex))
    }

    /**
     * Clears the readings to placeholders in the muted colour and empties the meter trail.
     */
    private fun showIdleMeterUi() {
        val placeholder = getString(R.string.home_value_placeholder)
        binding.tvCurrentHz.setText(placeholder)
        binding.tvCentsValue.setText(placeholder)
        binding.tvTuneHint.setText(getString(R.string.home_idle_hint))
        binding.tvCentsValue.setTextColor(color(R.color.home_text_muted))
        binding.tvTuneHint.setTextColor(color(R.color.home_text_muted))
        binding.tuningMeterView.clearTrail()
    }

    private fun applyTuningFeedback(direction: TuningDirection) {
        val directionColor = when (direction) {
            TuningDirection.IN_TUNE -> R.color.home_in_tune
            TuningDirection.FLAT -> R.color.home_tune_flat
            TuningDirection.SHARP -> R.color.home_tune_sharp
        }

        binding.tvCentsValue.setTextColor(color(directionColor))
        binding.tvTuneHint.setTextColor(color(directionColor))

        // A paint shader overrides the text colour, so it is removed for flat and sharp to let
        // their colours show; the removal is posted again so that a gradient still queued by an
        // earlier in-tune reading cannot land after it.
        if (direction == TuningDirection.IN_TUNE) {
            applyGoldGradient(binding.tvTuneHint)
        } else {
            val hint = binding.tvTuneHint
            hint.paint.shader = null
            hint.post { hint.paint.shader = null; hint.invalidate() }
        }
    }

    /**
     * Flat and sharp hints name the note without its octave, so "C#3" becomes "C#"; in tune uses
     * fixed text.
     */
    private fun hintForDirection(direction: TuningDirection, note: String): String {
        // Keep only the leading letters and '#' of the note name, dropping the octave part
        val label = note.takeWhile { it.isLetter() || it == '#' }
        return when (direction) {
            TuningDirection.IN_TUNE -> getString(R.string.home_in_tune)
            TuningDirection.FLAT -> getString(R.string.home_hint_flat, label)
            TuningDirection.SHARP -> getString(R.string.home_hint_sharp, label)
        }
    }

    /**
     * In tune shows fixed text whatever the cents; otherwise the cents are rounded, so -12.6 shows
     * as -13.
     */
    private fun formatCentsDisplay(cents: Double, direction: TuningDirection): String {
        if (direction == TuningDirection.IN_TUNE) {
            return getString(R.string.home_cents_in_tune)
        }
        return getString(R.string.home_cents_format, cents.roundToInt())
    }

    /**
     * Any index other than 0, 1 or 2, including a negative one, gets the fourth-position label.
     */
    private fun stringPositionLabel(index: Int): String =
        when (index) {
            0 -> getString(R.string.custom_tuning_string_position_1)
            1 -> getString(R.string.custom_tuning_string_position_2)
            2 -> getString(R.string.custom_tuning_string_position_3)
            else -> getString(R.string.custom_tuning_string_position_4)
        }

    private fun color(resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

    /**
     * onPass runs only if and when AdSimpleUtils.checkShowPay calls back for this function
     * position.
     */
    private fun checkPay(funPos: Int, onPass: () -> Unit) {
        AdSimpleUtils.checkShowPay(requireActivity(), funPos) {
            onPass()
        }
    }

    companion object {
        private const val TAG_MIC_PERMISSION = "home_record_audio"
    }
}
