/*
 * Shows a pickable list of tuning modes (the built-in defaults followed by saved custom ones) with
 * a preview card for the selected mode. The mutable tuningModes list is the working copy: every
 * change to it is written through CustomTuningStorage and then pushed into the adapter with
 * setData. A result launcher adds a new custom mode returned from CustomTuningActivity, and a
 * long-press dialog removes one. Leaving by the back arrow or system back saves the selected index
 * and entity to TuningSelectionStore before finishing. Adding a mode and changing the selection
 * each run only after the checkPay callback passes.
 */
package com.lanrania.module_custom.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.databinding.ActivityTuningModeLayoutBinding
import com.lanrania.module_custom.entity.TuningModeData
import com.lanrania.module_custom.entity.TuningModeEntity
import com.lanrania.module_custom.tuner.CustomTuningStorage
import com.lanrania.module_custom.tuner.PipaNoteFrequencyMap
import com.lanrania.module_custom.tuner.TuningSelectionStore
import com.lanrania.module_custom.ui.adapter.TuningModeAdapter

/**
 * 选调页面
 * 金色标题，新建自定义调，选择调式 + 删除自定义调
 */
class TuningModeActivity : BaseActivity<ActivityTuningModeLayoutBinding>() {

    private val adapter by lazy { TuningModeAdapter() }
    /**
     * Assigned in initView, so the result callback and every helper depend on initView having run
     * first.
     */
    private lateinit var tuningModes: MutableList<TuningModeEntity>


    companion object {
        const val EXTRA_SELECTED_INDEX = "extra_selected_index"

        // The default matches the fallback read in initView.
        fun start(context: Context, selectedIndex: Int = TuningModeData.DEFAULT_SELECTED_INDEX) {
            val intent = Intent(context, TuningModeActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_INDEX, selectedIndex)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a field so it exists before the activity starts; any result that is not
     * RESULT_OK or lacks a name or note list is ignored.
     */
    private val customTuningLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            val name = data.getStringExtra(CustomTuningActivity.EXTRA_CUSTOM_NAME) ?: return@registerForActivityResult
            val notes = data.getStringArrayListExtra(CustomTuningActivity.EXTRA_STRING_NOTES)
                ?: return@registerForActivityResult
            val entity = TuningModeEntity.fromCustom(name, notes)
            // The new entry is appended, so it lands at lastIndex and is selected there.
            tuningModes.add(entity)
            persistCustomModes()
            adapter.setData(tuningModes)
            adapter.updateSelection(tuningModes.lastIndex)
            updatePreviewCard()
            updateDeleteHintVisibility()
            scrollToSelected()
        }

    override fun createViewBinding(): ActivityTuningModeLayoutBinding {
        return ActivityTuningModeLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Runs before the mode list is built and before any preview text is shown.
        PipaNoteFrequencyMap.init(this)
        tuningModes = buildModeList()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
        }.init()

        // Makes system back follow the same save-then-finish path as the back arrow.
        onBackPressedDispatcher.addCallback(this) {
            returnSelectedAndFinish()
        }

        binding.tvTitle.applyGoldGradient()
        binding.ivBack.setOnClickListener { returnSelectedAndFinish() }
        binding.tvAddCustom.setOnClickListener {
            checkPay(1){
                openCustomTuning()
            }
        }

        // Clamps the requested index into the list. For example, 10 with six modes becomes 5; an
        // empty list gives lastIndex -1, raised to 0, so the range is 0..0.
        val initialIndex = intent.getIntExtra(EXTRA_SELECTED_INDEX, TuningModeData.DEFAULT_SELECTED_INDEX)
            .coerceIn(0, tuningModes.lastIndex.coerceAtLeast(0))
        adapter.selectedPosition = initialIndex
        adapter.setData(tuningModes)
        adapter.onSelectionChanged = { _, _ ->
            updatePreviewCard()
        }
        // Selection changes only inside the checkPay callback; onSelectionChanged then refreshes
        // the preview.
        adapter.setOnItemClick { _, position ->
            checkPay(1){
                adapter.updateSelection(position)
            }
        }
        // Returns true to consume the long press only for custom entries; built-in ones fall
        // through with false.
        adapter.setOnItemLongClick { _, position ->
            val entity = adapter.getItem(position) ?: return@setOnItemLongClick false
            if (entity.isCustom) {
                showDeleteDialog(position, entity)
                true
            } else {
                false
            }
        }
        binding.rvTuningModes.layoutManager = LinearLayoutManager(this)
        binding.rvTuningModes.adapter = adapter
        // With no item animator, the full refreshes from setData show no item animations.
        binding.rvTuningModes.itemAnimator = null
        updatePreviewCard()
        updateDeleteHintVisibility()
        scrollToSelected()
    }

    override fun initData() {}

    private fun buildModeList(): MutableList<TuningModeEntity> {
        // Defaults come first, so every custom index is offset by the number of built-ins.
        return (TuningModeData.defaultList() + CustomTuningStorage.load()).toMutableList()
    }

    private fun persistCustomModes() {
        CustomTuningStorage.save(tuningModes)
    }

    private fun openCustomTuning() {
        // Names of all modes, built-in and custom, are passed along.
        val existingNames = tuningModes.map { it.name }
        CustomTuningActivity.start(this, ArrayList(existingNames), customTuningLauncher)
    }

    private fun updatePreviewCard() {
        val entity = adapter.getItem(adapter.selectedPosition) ?: return
        binding.tvPreviewName.text = entity.name
        binding.tvPreviewNotes.text = entity.notesDisplay
        binding.tvPreviewFrequencies.text = entity.frequenciesDisplay()
    }

    private fun updateDeleteHintVisibility() {
        binding.tvDeleteHint.visibility = if (tuningModes.any { it.isCustom }) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun scrollToSelected() {
        // Posted so the RecyclerView has a measured height. For example, a height of 800 places
        // the selected item 200px below the top.
        binding.rvTuningModes.post {
            val position = adapter.selectedPosition
            if (position < 0) return@post
            val lm = binding.rvTuningModes.layoutManager as? LinearLayoutManager ?: return@post
            lm.scrollToPositionWithOffset(position, binding.rvTuningModes.height / 4)
        }
    }

    private fun showDeleteDialog(position: Int, entity: TuningModeEntity) {
        AlertDialog.Builder(this)
            .setTitle(R.string.tuning_mode_delete_title)
            .setMessage(getString(R.string.tuning_mode_delete_message, entity.name))
            .setNegativeButton(R.string.tuning_mode_delete_cancel, null)
            .setPositiveButton(R.string.tuning_mode_delete_confirm) { _, _ ->
                deleteCustomMode(position)
            }
            .show()
    }

    private fun deleteCustomMode(position: Int) {
        // The dialog confirms later, so the bounds and the custom flag are checked again before
        // removing.
        if (position < 0 || position >= tuningModes.size) return
        if (!tuningModes[position].isCustom) return

        var selected = adapter.selectedPosition
        tuningModes.removeAt(position)
        persistCustomModes()

        // Keeps the same mode selected where possible. With five items, selected 3, deleting 1
        // gives 2. Deleting the selected last item 4 leaves lastIndex 3, so the selection becomes
        // 3.
        selected = when {
            selected > position -> selected - 1
            selected == position -> selected.coerceAtMost(tuningModes.lastIndex).coerceAtLeast(0)
            else -> selected
        }
        adapter.selectedPosition = selected.coerceIn(0, tuningModes.lastIndex.coerceAtLeast(0))
        adapter.setData(tuningModes)
        updatePreviewCard()
        updateDeleteHintVisibility()
    }

    private fun returnSelectedAndFinish() {
        // If no item is found at the selection, nothing is saved and the activity stays open, so
        // back does nothing.
        val entity = adapter.getItem(adapter.selectedPosition) ?: return
        TuningSelectionStore.save(adapter.selectedPosition, entity)
        finish()
    }

    private fun TextView.applyGoldGradient() {
        // Posted so height is measured; the gradient runs top to bottom from light to dark gold,
        // clamped beyond the text.
        post {
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                ContextCompat.getColor(this@TuningModeActivity, R.color.home_gold_light),
                ContextCompat.getColor(this@TuningModeActivity, R.color.home_gold_dark),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            invalidate()
        }
    }

    /**
     * funPos is passed through unchanged; onPass runs only when AdSimpleUtils invokes its
     * callback.
     */
    private fun checkPay(funPos: Int, onPass: () -> Unit) {
        AdSimpleUtils.checkShowPay(this, funPos) { onPass() }
    }
}
