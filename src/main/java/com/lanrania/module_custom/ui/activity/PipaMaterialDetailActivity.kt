/*
 * Shows the detail screen for one material. It reads a category id and a material id from the
 * launching intent, looks both up in PipaMaterialRepository, and fills the title, content, reading
 * time, character count, tag chips and cover image. start packs the two extras, and initView reads
 * them back under the same keys. A missing material closes the screen before anything is bound,
 * while a missing category only leaves the label blank.
 */
package com.lanrania.module_custom.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.module_custom.R
import com.lanrania.module_custom.data.PipaMaterialRepository
import com.lanrania.module_custom.databinding.ActivityPipaMaterialDetailLayoutBinding
import com.lanrania.module_custom.ui.util.FindUiHelper
import com.lanrania.module_custom.ui.util.PipaImageLoader

class PipaMaterialDetailActivity : BaseActivity<ActivityPipaMaterialDetailLayoutBinding>() {

    companion object {
        /**
         * start and initView both use these keys, so changing one without the other makes every
         * lookup miss.
         */
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_MATERIAL_ID = "extra_material_id"

        fun start(context: Context, categoryId: String, materialId: String) {
            val intent = Intent(context, PipaMaterialDetailActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_MATERIAL_ID, materialId)
            context.startActivity(intent)
        }
    }

    override fun createViewBinding(): ActivityPipaMaterialDetailLayoutBinding {
        return ActivityPipaMaterialDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()

        // Missing extras become non-null strings through orEmpty, so the repository calls below
        // never receive null ids.
        val categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID).orEmpty()
        val materialId = intent.getStringExtra(EXTRA_MATERIAL_ID).orEmpty()
        val category = PipaMaterialRepository.getCategory(this, categoryId)
        val material = PipaMaterialRepository.getMaterial(this, categoryId, materialId)
        // Returning right after finish keeps the bindings below from running without a material,
        // and the back button is never wired in that case.
        if (material == null) {
            finish()
            return
        }

        binding.ivBack.setOnClickListener { finish() }
        // The category is looked up separately from the material and may be null even when the
        // material exists, so the label falls back to empty text.
        binding.tvCategoryLabel.text = category?.name.orEmpty()
        binding.tvTitle.text = material.title
        binding.tvContent.text = material.content
        // Reading minutes are estimated from the full content text by FindUiHelper, not from the
        // trimmed character count computed next.
        binding.tvReadingTime.text = getString(
            R.string.find_reading_time_read_format,
            FindUiHelper.estimateReadingMinutes(material.content)
        )
        // Character count without line breaks and surrounding whitespace
        binding.tvWordCount.text = getString(
            R.string.find_word_count_format,
            material.content.replace("\n", "").trim().length
        )
        FindUiHelper.applyGoldGradient(this, binding.tvTitle)
        FindUiHelper.bindTagChips(binding.layoutTags, LayoutInflater.from(this), material.tags)
        // Hiding the tag scroller when the list is empty keeps an empty chip strip from taking up
        // layout space.
        binding.scrollTags.visibility = if (material.tags.isEmpty()) View.GONE else View.VISIBLE
        PipaImageLoader.load(binding.ivCover, material.image)
    }

    /**
     * All setup happens in initView because it needs the intent extras, so nothing remains to load
     * here.
     */
    override fun initData() {
    }
}
