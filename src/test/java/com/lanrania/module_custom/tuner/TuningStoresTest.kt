/*
 * Checks the saved tuning selection and the custom mode list, both kept in MMKV through MMKVUtils.
 * In each case the loader returns nothing, rather than partial data, when the stored JSON is
 * damaged or has the wrong shape.
 */
package com.lanrania.module_custom.tuner

import com.lanrania.lib_base.mmkv.MMKVUtils
import com.lanrania.module_custom.entity.TuningModeData
import com.lanrania.module_custom.entity.TuningModeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The two stores behind the mode screens; the raw keys are written to stand for damaged or old data. */
@RunWith(RobolectricTestRunner::class)
class TuningStoresTest {

    private val mine = TuningModeEntity.fromCustom("Mine", listOf("G2", "D3", "E3", "A3"))

    @Test
    fun selectionRoundTripsAndLoadRefusesAnythingButFourNotes() {
        assertNull("nothing saved yet", TuningSelectionStore.load())
        TuningSelectionStore.save(10, mine)
        // The selection comes back as index, name and notes, and load accepts it only when there
        // are exactly four notes.
        assertEquals(TuningSelectionStore.Selection(10, "Mine", mine.stringNotes), TuningSelectionStore.load())

        MMKVUtils.save("home_tuning_selected_notes", """["A2","D3","E3"]""")
        assertNull("three notes", TuningSelectionStore.load())
        MMKVUtils.save("home_tuning_selected_notes", """["A2","D3","E3","A3","A3"]""")
        assertNull("five notes", TuningSelectionStore.load())
        MMKVUtils.save("home_tuning_selected_notes", "not json")
        assertNull("unreadable notes", TuningSelectionStore.load())
    }

    @Test
    fun customStorageKeepsOnlyCustomModesAndLoadsNothingFromBadData() {
        // Saving the defaults plus one custom mode brings back only the custom mode on load.
        CustomTuningStorage.save(TuningModeData.defaultList() + mine)
        assertEquals(listOf(mine), CustomTuningStorage.load())

        MMKVUtils.save("custom_tuning_modes_v1", "{broken")
        assertEquals(emptyList<TuningModeEntity>(), CustomTuningStorage.load())
        // The second entry has a single note, which invalidates the whole list and not just that
        // entry.
        MMKVUtils.save("custom_tuning_modes_v1",
            """[{"name":"Ok","stringNotes":["A2","D3","E3","A3"]},{"name":"Short","stringNotes":["A2"]}]""")
        assertEquals("one bad entry drops the whole list", emptyList<TuningModeEntity>(), CustomTuningStorage.load())
    }
}
