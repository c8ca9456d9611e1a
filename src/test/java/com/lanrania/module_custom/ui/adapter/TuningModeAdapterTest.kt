/*
 * Checks TuningModeAdapter.updateSelection on the default list. Positions that are already
 * selected, or that fall outside the list, change nothing. A real change redraws both the old and
 * the new row and reports the new mode to onSelectionChanged exactly once.
 */
package com.lanrania.module_custom.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanrania.module_custom.entity.TuningModeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TuningModeAdapterTest {

    @Test
    fun updateSelectionRedrawsBothRowsAndReportsOnlyARealChange() {
        val adapter = TuningModeAdapter().apply { setData(TuningModeData.defaultList()) }
        val redrawn = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn += positionStart }
        })
        val reported = mutableListOf<Pair<String, Int>>()
        adapter.onSelectionChanged = { mode, position -> reported += mode.name to position }

        // 0 is already selected, and -1 and 10 fall outside the ten default modes, so none of them
        // redraws or reports.
        for (position in listOf(0, -1, 10)) adapter.updateSelection(position)
        assertEquals(0, adapter.selectedPosition)
        assertEquals(emptyList<Int>(), redrawn)
        assertEquals(emptyList<Pair<String, Int>>(), reported)

        adapter.updateSelection(9)
        assertEquals(9, adapter.selectedPosition)
        // The old row is redrawn first, then the new one.
        assertEquals(listOf(0, 9), redrawn)
        assertEquals(listOf("#F d e a" to 9), reported)
    }
}
