/*
 * Shows the pipa material library's categories in a two-column grid, under a header with the
 * description, counts and update time. initView wires the adapter and the click handler. initData
 * loads the library from PipaMaterialRepository and fills the views, or switches to the empty
 * state when the library is null. Tapping a category runs AdSimpleUtils.checkShowPay and, from
 * inside its callback, opens PipaMaterialListActivity with that category's id.
 */
package com.lanrania.module_custom.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrania.lib_base.fragment.MVVMBaseFragment
import com.lanrania.lib_base.viewmodel.BaseViewModel
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ad.AdSimpleUtils
import com.lanrania.module_custom.data.PipaMaterialRepository
import com.lanrania.module_custom.databinding.FragmentFindLayoutBinding
import com.lanrania.module_custom.ui.activity.PipaMaterialListActivity
import com.lanrania.module_custom.ui.adapter.PipaCategoryAdapter
import com.lanrania.module_custom.ui.util.FindUiHelper

class FindFragment : MVVMBaseFragment<BaseViewModel, FragmentFindLayoutBinding>() {

    private val categoryAdapter = PipaCategoryAdapter()

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this)[BaseViewModel::class.java]

    override fun createViewBinding(): FragmentFindLayoutBinding =
        FragmentFindLayoutBinding.inflate(layoutInflater)

    override fun initView(containerView: View?) {
        binding.run {
            FindUiHelper.applyGoldGradient(requireContext(), tvPageTitle)

            rvCategories.layoutManager = GridLayoutManager(requireContext(), 2)
            rvCategories.adapter = categoryAdapter
            rvCategories.itemAnimator = null

            // A position with no item is ignored. The list screen opens only if checkShowPay
            // invokes the callback.
            categoryAdapter.setOnItemClick { _, position ->
                val category = categoryAdapter.getItem(position) ?: return@setOnItemClick
                AdSimpleUtils.checkShowPay(requireActivity(), 1){
                    PipaMaterialListActivity.start(requireContext(), category.categoryId)
                }
            }
        }
    }

    override fun initData() {
        // A null result means there is nothing to show, so the empty state is used instead of the
        // grid.
        val library = PipaMaterialRepository.loadLibrary(requireContext())

        if (library == null) {
            showEmptyState()
            return
        }

        // Every view that showEmptyState hides is set visible here, so the page recovers if it was
        // empty on an earlier load.
        binding.run {
            tvEmpty.visibility = View.GONE
            rvCategories.visibility = View.VISIBLE
            layoutHeaderBanner.visibility = View.VISIBLE
            tvSectionTitle.visibility = View.VISIBLE
            tvSectionHint.visibility = View.VISIBLE

            tvDescription.text = library.description
            // Fills find_stats_format with the number of categories and the total material count
            // that FindUiHelper sums over the library.
            tvStats.text = getString(
                R.string.find_stats_format,
                library.categories.size,
                FindUiHelper.totalMaterialCount(library)
            )

            // A blank update time hides the line instead of showing the format with an empty
            // value.
            if (library.updatedAt.isNotBlank()) {
                tvUpdatedAt.visibility = View.VISIBLE
                tvUpdatedAt.text = getString(R.string.find_updated_format, library.updatedAt)
            } else {
                tvUpdatedAt.visibility = View.GONE
            }

            categoryAdapter.setData(library.categories)
        }
    }

    /**
     * Only the grid, banner and section headings are hidden. tvDescription, tvStats and
     * tvUpdatedAt keep whatever they held before.
     */
    private fun showEmptyState() {
        binding.run {
            tvEmpty.visibility = View.VISIBLE
            rvCategories.visibility = View.GONE
            layoutHeaderBanner.visibility = View.GONE
            tvSectionTitle.visibility = View.GONE
            tvSectionHint.visibility = View.GONE
        }
    }
}
