/*
 * Shows all materials of one category. It takes the category id from the launching intent and
 * fills the header with the category's name, summary, material count and cover asset. It then
 * hands the category's materials to a RecyclerView adapter. Tapping a row goes through
 * AdSimpleUtils.checkShowPay, and only inside its callback does it open PipaMaterialDetailActivity
 * with the same category id and the tapped material's id. An unknown category closes the screen.
 */
package com.lanrania.module_custom.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.data.PipaMaterialRepository
import com.lanrania.module_custom.databinding.ActivityPipaMaterialListLayoutBinding
import com.lanrania.module_custom.ui.adapter.PipaMaterialAdapter
import com.lanrania.module_custom.ui.util.FindUiHelper
import com.lanrania.module_custom.ui.util.PipaImageLoader

class PipaMaterialListActivity : BaseActivity<ActivityPipaMaterialListLayoutBinding>() {

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra_category_id"

        fun start(context: Context, categoryId: String) {
            val intent = Intent(context, PipaMaterialListActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }
    }

    /**
     * The adapter is created once with the activity, and initView attaches it and supplies its
     * data.
     */
    private val materialAdapter = PipaMaterialAdapter()

    override fun createViewBinding(): ActivityPipaMaterialListLayoutBinding {
        return ActivityPipaMaterialListLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()

        val categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID).orEmpty()
        val category = PipaMaterialRepository.getCategory(this, categoryId)
        // Without a category there is no title, list or count to show, so the screen closes before
        // binding anything.
        if (category == null) {
            finish()
            return
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = category.name
        binding.tvSummary.text = category.summary
        // The count is the size of category.materials, so a category holding 12 materials passes
        // 12 to the format string.
        binding.tvArticleCount.text = getString(
            R.string.find_article_count_format,
            category.materials.size
        )
        PipaImageLoader.load(binding.ivHeroCover, PipaMaterialRepository.categoryCoverAsset(categoryId))
        FindUiHelper.applyGoldGradient(this, binding.tvTitle)
        binding.rvMaterials.layoutManager = LinearLayoutManager(this)
        binding.rvMaterials.adapter = materialAdapter
        // Setting itemAnimator to null turns off the RecyclerView's default item change
        // animations.
        binding.rvMaterials.itemAnimator = null
        materialAdapter.setData(category.materials)
        // getItem may return null for the index, and then the tap does nothing.
        materialAdapter.setOnItemClick { _, i ->
            materialAdapter.getItem(i)?.let { material ->
                AdSimpleUtils.checkShowPay(this, 1) {
                    // The category id from the extra is passed along so the detail screen can
                    // repeat both repository lookups itself.
                    PipaMaterialDetailActivity.start(this, categoryId, material.id)
                }
            }
        }
    }

    /**
     * All setup happens in initView, so nothing is loaded here.
     */
    override fun initData() {
    }
}
