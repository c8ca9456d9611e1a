/*
 * Lets the user build a four-string tuning, give it a name and return it to the caller as an
 * activity result. stringNotes is the shared state: each change, whether from a string button
 * through the note picker or restored after recreation, is followed by refreshStringButtons,
 * updatePreviewCard and updateSelectedHint. Saving first passes AdSimpleUtils.checkShowPay, then
 * rejects an empty, too long or duplicate name before putting the name, display text and note list
 * into the result. Leaving compares the screen with initialNotes and hasSaved and asks for
 * confirmation when work would be lost. The caller starts it through start with its own launcher
 * and the names already in use.
 */
package com.lanrania.module_custom.ui.activity

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.databinding.ActivityCustomTuningLayoutBinding
import com.lanrania.module_custom.entity.TuningModeEntity
import com.lanrania.module_custom.tuner.PipaHeadstockImages
import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap
import com.lanrania.module_custom.ui.dialog.StringNotePickerBottomSheet

class CustomTuningActivity : BaseActivity<ActivityCustomTuningLayoutBinding>() {

    /** 四根弦的选择按钮 */
    private val stringButtons: List<TextView>
        get() = listOf(binding.tvString0, binding.tvString1, binding.tvString2, binding.tvString3)

    /** 当前四根弦的音名 */
    private val stringNotes = mutableListOf("A2", "D3", "E3", "A3")

    /** 已有定弦名（从 intent 传入，用于重名校验） */
    private val existingNames: HashSet<String> by lazy {
        // Names are trimmed and blank ones dropped; a missing extra yields an empty set, so no
        // name counts as a duplicate.
        intent.getStringArrayListExtra(EXTRA_EXISTING_NAMES)
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toHashSet()
            ?: hashSetOf()
    }

    /** 初始音名快照（用于判断是否有未保存的修改） */
    private val initialNotes = listOf("A2", "D3", "E3", "A3")

    /** 当前选中的弦索引 */
    private var selectedStringIndex = 0

    /** 各弦位置名 */
    private val stringPositionLabels: List<String> by lazy {
        // The order matches the string buttons, so the label at selectedStringIndex names the
        // chosen string.
        listOf(
            getString(R.string.custom_tuning_string_position_1),
            getString(R.string.custom_tuning_string_position_2),
            getString(R.string.custom_tuning_string_position_3),
            getString(R.string.custom_tuning_string_position_4)
        )
    }

    /** 是否已成功保存（避免保存后还弹未保存提示） */
    private var hasSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A screen recreated by a configuration change (rotation) takes back its notes and
        // selected string before initView shows them.
        savedInstanceState?.getStringArrayList(STATE_STRING_NOTES)?.let { stringNotes.clear(); stringNotes.addAll(it) }
        // An old state without the key gives getInt's default of 0, the first string.
        savedInstanceState?.let { selectedStringIndex = it.getInt(STATE_SELECTED_STRING) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The notes are copied into an ArrayList because putStringArrayList accepts only that
        // type.
        outState.putStringArrayList(STATE_STRING_NOTES, ArrayList(stringNotes))
        outState.putInt(STATE_SELECTED_STRING, selectedStringIndex)
    }

    override fun createViewBinding(): ActivityCustomTuningLayoutBinding =
        ActivityCustomTuningLayoutBinding.inflate(layoutInflater)

    override fun initData() {}

    override fun initView() {
        // 初始化频率表，确保后续查询非 null
        PipaNoteFrequencyMap.init(this)

        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()

        // 统一退出处理：返回按钮与系统返回都走此回调，在有未保存修改时弹确认框
        onBackPressedDispatcher.addCallback(this) {
            // hasSaved is set just before finish in saveAndFinish, so leaving after a save never
            // asks for confirmation.
            if (hasSaved || !hasUnsavedChanges()) {
                finish()
            } else {
                showUnsavedDialog { finish() }
            }
        }

        // 标题金色渐变
        applyGoldGradient(binding.tvTitle)

        // The back icon goes through the dispatcher so it gets the same unsaved-changes check as
        // the system back gesture.
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The button stays clickable even when it is not activated; an empty name is caught again
        // inside saveAndFinish.
        binding.tvSave.setOnClickListener {
            // 保存前先走付费校验，通过后再保存
            AdSimpleUtils.checkShowPay(this, 1) { saveAndFinish() }
        }

        // 监听名称输入变化，控制保存按钮激活态
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        // The first render runs after onCreate has restored any saved notes, so restored values
        // are what the user sees.
        refreshStringButtons()
        updatePreviewCard()
        updateSelectedHint()
        updateSaveButtonState()

        stringButtons.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                // The selection changes before the picker opens, so the highlight, headstock image
                // and hint move even if the picker is dismissed without choosing.
                selectedStringIndex = index
                refreshStringButtons()
                updateSelectedHint()
                showNotePicker(index)
            }
        }
        // A picker restored with the screen has lost its callback: it gets the selected string's.
        (supportFragmentManager.findFragmentByTag(StringNotePickerBottomSheet.TAG) as? StringNotePickerBottomSheet)
            ?.onNoteConfirmed = onNotePicked(selectedStringIndex)
    }

    /** 刷新各弦按钮的音名与选中态 */
    private fun refreshStringButtons() {
        stringButtons.forEachIndexed { index, tv ->
            tv.text = stringNotes[index]
            // Only the string at selectedStringIndex gets the active background and white text;
            // the others use the gold text colour.
            val active = index == selectedStringIndex
            tv.setBackgroundResource(
                if (active) R.drawable.bg_string_btn_active else R.drawable.bg_string_btn_normal
            )
            tv.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (active) android.R.color.white else R.color.home_gold_text
                )
            )
        }
        // 同步切换头部图
        binding.ivPipaHeadstock.setImageResource(
            PipaHeadstockImages.forStringIndex(selectedStringIndex)
        )
    }

    /** 刷新预览卡片（音名列表 + 频率列表） */
    private fun updatePreviewCard() {
        // Notes are joined with four spaces, giving "A2    D3    E3    A3" for the default tuning,
        // and the frequency line below follows the same order.
        binding.tvPreviewNotes.text = stringNotes.joinToString("    ")
        binding.tvPreviewFrequencies.text = stringNotes.joinToString("    ") { note ->
            val hz = PipaNoteFrequencyMap.requireHz(note)
            PipaNoteFrequencyMap.formatHzPicker(hz)
        }
    }

    /** 刷新当前选中弦的提示 */
    private fun updateSelectedHint() {
        val note = stringNotes[selectedStringIndex]
        // The hint takes its values from the same frequency lookup and formatting as the preview
        // card, so both show the same value for a note.
        val hz = PipaNoteFrequencyMap.formatHzPicker(PipaNoteFrequencyMap.requireHz(note))
        binding.tvSelectedHint.text = getString(
            R.string.custom_tuning_selected_hint,
            stringPositionLabels[selectedStringIndex],
            note,
            hz
        )
    }

    /** 根据名称非空状态刷新保存按钮激活态 */
    private fun updateSaveButtonState() {
        val name = binding.etName.text?.toString()?.trim().orEmpty()
        // isActivated only changes how the button looks; whether a save happens is decided in
        // saveAndFinish.
        binding.tvSave.isActivated = name.isNotEmpty()
    }

    private fun showNotePicker(stringIndex: Int) {
        // The picker opens on the string's current note, and its callback is bound to this
        // string's index.
        StringNotePickerBottomSheet.show(
            this,
            stringNotes[stringIndex],
            onNotePicked(stringIndex)
        )
    }

    /** 选中音名后的处理：写入第 [stringIndex] 根弦 */
    private fun onNotePicked(stringIndex: Int): (String) -> Unit = { note ->
        stringNotes[stringIndex] = note
        refreshStringButtons()
        updatePreviewCard()
        updateSelectedHint()
    }

    /** 保存并回传结果给调用方 */
    private fun saveAndFinish() {
        // The name is trimmed before every check, so "  Mode  " is tested and saved as "Mode".
        val name = binding.etName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            ToastUtils.showShort(getString(R.string.custom_tuning_name_empty))
            binding.etName.requestFocus()
            return
        }
        // Length counts UTF-16 chars: a 12-char name passes and a 13-char one is rejected.
        if (name.length > MAX_NAME_LENGTH) {
            ToastUtils.showShort(getString(R.string.custom_tuning_name_too_long, MAX_NAME_LENGTH))
            return
        }
        // The check ignores case, so "mode" clashes with an existing "Mode".
        if (existingNames.any { it.equals(name, ignoreCase = true) }) {
            ToastUtils.showShort(getString(R.string.custom_tuning_duplicate_name))
            return
        }

        // 再次兜底：确保 4 个音名都能查到频率
        stringNotes.forEach { PipaNoteFrequencyMap.requireHz(it) }

        // toList gives the entity a snapshot, so later edits to stringNotes cannot reach it.
        val entity = TuningModeEntity.fromCustom(name, stringNotes.toList())
        // The flag is set before finish so the back callback cannot show the unsaved dialog once
        // the result is set.
        hasSaved = true
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(EXTRA_CUSTOM_NAME, entity.name)
                putExtra(EXTRA_CUSTOM_NOTES_DISPLAY, entity.notesDisplay)
                putStringArrayListExtra(EXTRA_STRING_NOTES, ArrayList(entity.stringNotes))
            }
        )
        finish()
    }

    /** 判断当前是否有未保存的修改：名称非空 或 音名较初始快照有变化 */
    private fun hasUnsavedChanges(): Boolean {
        val name = binding.etName.text?.toString()?.trim().orEmpty()
        // The comparison is element by element and in order, so setting every string back to A2,
        // D3, E3, A3 counts as unchanged.
        val stringChanged = stringNotes.toList() != initialNotes
        // A typed name alone counts as a change even when no note was altered.
        return name.isNotEmpty() || stringChanged
    }

    /** 弹未保存确认框；[onConfirmLeave] 仅在用户点离开时执行 */
    private fun showUnsavedDialog(onConfirmLeave: () -> Unit) {
        // The stay button has a null listener, so it only closes the dialog and the screen stays
        // open.
        AlertDialog.Builder(this)
            .setTitle(R.string.custom_tuning_unsaved_title)
            .setMessage(R.string.custom_tuning_unsaved_message)
            .setNegativeButton(R.string.custom_tuning_stay, null)
            .setPositiveButton(R.string.custom_tuning_leave) { _, _ -> onConfirmLeave() }
            .show()
    }

    // ========== UI 工具方法 ==========

    /** 为 TextView 应用金色渐变 Shader */
    private fun applyGoldGradient(textView: TextView) {
        // The shader is built inside post so that textView.height has its laid-out value; before
        // layout it would be 0 and the gradient would cover no height.
        textView.post {
            val start = ContextCompat.getColor(this, R.color.home_gold_light)
            val end = ContextCompat.getColor(this, R.color.home_gold_dark)
            // The gradient runs vertically from the top of the view to its bottom, and CLAMP keeps
            // the end colours beyond that range.
            textView.paint.shader = LinearGradient(
                0f, 0f, 0f, textView.height.toFloat(),
                start, end, Shader.TileMode.CLAMP
            )
            // invalidate forces a redraw so the new shader shows at once.
            textView.invalidate()
        }
    }

    companion object {
        const val EXTRA_CUSTOM_NAME = "extra_custom_name"
        const val EXTRA_CUSTOM_NOTES_DISPLAY = "extra_custom_notes_display"
        const val EXTRA_STRING_NOTES = "extra_string_notes"
        /** 已有定弦名列表（用于重名校验） */
        const val EXTRA_EXISTING_NAMES = "extra_existing_names"
        /** 单个定弦名最长字符数（超过则 Toast 提醒） */
        private const val MAX_NAME_LENGTH = 12
        /**
         * These keys hold the notes and selected string across recreation, written in
         * onSaveInstanceState and read in onCreate.
         */
        private const val STATE_STRING_NOTES = "state_string_notes"
        private const val STATE_SELECTED_STRING = "state_selected_string"

        /**
         * 跳转入口：通过调用方注册好的 [ActivityResultLauncher] 启动。
         *
         * @param host 宿主
         * @param existingNames 已有的定弦名列表（用于校验重名）
         * @param launcher 调用方提前注册好的 ActivityResultLauncher
         */
        fun start(
            host: FragmentActivity,
            existingNames: List<String>,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // The names go in as an ArrayList because putStringArrayListExtra requires one; the
            // screen reads them back through existingNames.
            val intent = Intent(host, CustomTuningActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_EXISTING_NAMES, ArrayList(existingNames))
            }
            // The result set in saveAndFinish is delivered to the callback registered with this
            // launcher.
            launcher.launch(intent)
        }
    }
}
