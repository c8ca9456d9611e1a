/*
 * Checks that BaseMultiItemAdapter creates a different binding for each item type and binds each
 * holder to the row at its position. The two-type adapter inflates a law chip for LAW and a
 * tuning-mode row for any other type, then writes the row's text into whichever binding it
 * received. The test lays out a real RecyclerView and reads the bound views back.
 */
package com.lanrania.lib_base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanrania.module_custom.R
import com.lanrania.module_custom.databinding.ItemTuningModeLayoutBinding
import com.lanrania.module_custom.databinding.ItemTwelveLawChipBinding
import com.lanrania.test.TestSupport
import com.sum.framework.interfaces.MultiItemEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseMultiItemAdapterTest {

    private class Row(override val itemType: Int, val text: String) : MultiItemEntity

    private class TwoTypeAdapter : BaseMultiItemAdapter<Row>() {
        override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding =
            if (viewType == LAW) ItemTwelveLawChipBinding.inflate(inflater, parent, false)
            else ItemTuningModeLayoutBinding.inflate(inflater, parent, false)

        /**
         * item is dereferenced with !!; every row this test binds is a non-null Row.
         */
        override fun onBindItemViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: Row?, position: Int) {
            when (val b = holder.binding) {
                is ItemTwelveLawChipBinding -> b.tvLawChinese.text = item!!.text
                is ItemTuningModeLayoutBinding -> b.tvModeName.text = item!!.text
            }
        }
    }

    @Test
    fun eachRowIsBoundWithTheBindingOfItsType() {
        // The item layouts are inflated through this wrapper with the module's AppTheme.
        val list = RecyclerView(ContextThemeWrapper(TestSupport.app, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = TwoTypeAdapter().apply { setData(listOf(Row(LAW, "黄钟"), Row(MODE, "A d e a"), Row(LAW, "大吕"))) }
        // An exact 480 by 4000 pixel size followed by a real layout pass lets all three rows be
        // attached and bound, so findViewHolderForAdapterPosition returns a holder for each of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)

        val rows = (0 until 3).map { (list.findViewHolderForAdapterPosition(it) as BaseBindViewHolder<*>).binding }
        assertEquals(listOf(LAW, MODE, LAW), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        assertEquals("黄钟", (rows[0] as ItemTwelveLawChipBinding).tvLawChinese.text.toString())
        assertEquals("A d e a", (rows[1] as ItemTuningModeLayoutBinding).tvModeName.text.toString())
        assertEquals("大吕", (rows[2] as ItemTwelveLawChipBinding).tvLawChinese.text.toString())
    }

    private companion object {
        const val LAW = 1
        const val MODE = 2
    }
}
