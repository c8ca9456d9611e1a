/*
 * Walks the tuner's manual-selection flow as a paying user. openModes taps the manual-select row
 * on MainActivity and builds TuningModeActivity from the intent that the tap recorded. openCustom
 * does the same for CustomTuningActivity through its result request, and the tests hand results
 * back with receiveResult. Between them, the tests cover five things: a preset choice reaching the
 * tuner tab, a custom tuning picked on the note wheel and stored in CustomTuningStorage, a picker
 * surviving recreation, name checks on save, and long-press deletion.
 */
package com.lanrania.module_custom.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.lanrania.module_custom.R
import com.lanrania.module_custom.entity.TuningModeEntity
import com.lanrania.module_custom.tuner.CustomTuningStorage
import com.lanrania.module_custom.ui.adapter.TuningModeAdapter
import com.lanrania.module_custom.ui.dialog.StringNotePickerBottomSheet
import com.lanrania.module_host.MainActivity
import com.lanrania.test.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The tuner tab's 手动选择 → TuningModeActivity → CustomTuningActivity, as a paying user. */
@RunWith(RobolectricTestRunner::class)
class TuningModeActivityTest {

    /**
     * Kept as a controller rather than an activity so that a test can pause and resume
     * MainActivity around the other screens.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Before fun paid() = TestSupport.setVip(true)
    @After fun unpaid() = TestSupport.setVip(false)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Taps 手动选择 on the tuner tab and starts the screen it asks for. */
    private fun openModes(): TuningModeActivity {
        main.get().findViewById<View>(R.id.layoutManualSelect).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        return Robolectric.buildActivity(TuningModeActivity::class.java, intent).setup().get()
    }

    private fun row(a: TuningModeActivity, position: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.rvTuningModes)
        // RecyclerView holds view holders only for rows it has laid out, so the list is scrolled
        // first and the looper idled to lay the row out before it is looked up.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun adapter(a: TuningModeActivity) = a.findViewById<RecyclerView>(R.id.rvTuningModes).adapter as TuningModeAdapter

    /**
     * Set only by openCustom; the recreation test reads it to recreate the custom screen, and
     * reading it before openCustom throws.
     */
    private lateinit var customController: ActivityController<CustomTuningActivity>

    /** 添加自定义: starts CustomTuningActivity the way the result launcher asked for it. */
    private fun openCustom(modes: TuningModeActivity): Pair<CustomTuningActivity, android.content.Intent> {
        modes.findViewById<View>(R.id.tvAddCustom).performClick()
        // The request intent is returned as well, so a test can later pass the same request back
        // through receiveResult.
        val request = shadowOf(modes).nextStartedActivityForResult.intent
        customController = Robolectric.buildActivity(CustomTuningActivity::class.java, request).setup()
        return customController.get() to request
    }

    /** The open note picker's view, its note wheel dragged up by a finger by [items] items. */
    private fun dragNoteWheel(custom: CustomTuningActivity, items: Int): View {
        // Lets the bottom sheet's fragment transaction run, so findFragmentByTag can find it.
        ShadowLooper.idleMainLooper()
        val sheet = custom.supportFragmentManager.findFragmentByTag(StringNotePickerBottomSheet.TAG)!!.requireView()
        val wheel = sheet.findViewById<WheelView>(R.id.wheelNote)
        // One item is taken as 40 dp; at density 1.0, two items make an 80 px drag.
        val drag = items * 40 * wheel.resources.displayMetrics.density
        // Down at y = 200, then move and up at 200 − drag with x fixed at 10, so the finger
        // travels straight up by the drag distance.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 200f - drag,
                MotionEvent.ACTION_UP to 200f - drag)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        return sheet
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun aPresetChosenInTheListShowsOnTheTunerTab() {
        val modes = openModes()
        // Pausing MainActivity first means its resume later runs as it would when the user comes
        // back from the modes screen.
        main.pause()
        row(modes, 3).performClick()
        assertEquals("G d e a", text(modes, R.id.tvPreviewName))
        assertEquals("G2 D3 E3 A3", text(modes, R.id.tvPreviewNotes))
        modes.onBackPressedDispatcher.onBackPressed()
        assertTrue(modes.isFinishing)

        main.resume()
        ShadowLooper.idleMainLooper()
        val home = main.get()
        assertEquals("G d e a", text(home, R.id.tvManualStrings))
        // These views are named after one set of notes but show whatever notes the selected mode
        // holds.
        assertEquals(listOf("G2", "D3", "E3", "A3"),
            listOf(R.id.tvStringA2, R.id.tvStringCs3, R.id.tvStringE3, R.id.tvStringA3).map { text(home, it) })
    }

    @Test
    fun aCustomTuningPickedWithTheWheelIsAppendedSelectedAndStored() {
        val modes = openModes()
        val (custom, request) = openCustom(modes)
        custom.findViewById<EditText>(R.id.etName).setText("My tune")
        custom.findViewById<View>(R.id.tvString1).performClick()
        val sheet = dragNoteWheel(custom, 2) // D3 → E3
        val wheel = sheet.findViewById<WheelView>(R.id.wheelNote)
        // Only the note wheel was dragged, so equal positions show that the frequency wheel moves
        // along with it.
        assertEquals("the frequency wheel follows", wheel.currentPosition,
            sheet.findViewById<WheelView>(R.id.wheelFrequency).currentPosition)
        sheet.findViewById<View>(R.id.tvConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("E3", text(custom, R.id.tvString1))
        // The new screen starts from A2 D3 E3 A3, and tvString1 is the second of the four slots,
        // so only that note changes.
        assertEquals("A2    E3    E3    A3", text(custom, R.id.tvPreviewNotes))
        assertTrue(text(custom, R.id.tvSelectedHint).contains("E3"))

        custom.findViewById<View>(R.id.tvSave).performClick()
        assertTrue(custom.isFinishing)
        // The finished screen's result code and intent are delivered to the modes screen by hand,
        // paired with the request intent.
        shadowOf(modes).receiveResult(request, shadowOf(custom).resultCode, shadowOf(custom).resultIntent)

        val mode = TuningModeEntity.fromCustom("My tune", listOf("A2", "E3", "E3", "A3"))
        assertEquals(mode, adapter(modes).data.last())
        // Positions 0 to 9 hold the presets, so the first custom mode is appended at 10 and
        // becomes the selection.
        assertEquals(10, adapter(modes).selectedPosition)
        assertEquals("My tune", text(modes, R.id.tvPreviewName))
        assertEquals(View.VISIBLE, modes.findViewById<View>(R.id.tvDeleteHint).visibility)
        // Storage holds only this one mode, so nothing else was saved earlier in this test.
        assertEquals(listOf(mode), CustomTuningStorage.load())
        // A newly opened modes screen has to read the mode back from storage to list it last.
        assertEquals(mode, adapter(openModes()).data.last())
    }

    @Test
    fun aPickerOpenWhileTheScreenIsRecreatedKeepsItsNoteAndStillReportsIt() {
        val (custom, _) = openCustom(openModes())
        custom.findViewById<View>(R.id.tvString1).performClick()
        // String 1 is confirmed as E3 before the recreation, so the preview asserted below also
        // checks that it survived.
        dragNoteWheel(custom, 2).findViewById<View>(R.id.tvConfirm).performClick() // D3 → E3
        custom.findViewById<View>(R.id.tvString2).performClick()
        // The wheel is left on F3 without confirming. The fragment manager restores the open sheet
        // into the recreated activity, and its confirm must report to the new screen.
        dragNoteWheel(custom, 1) // E3 → F3, then the screen turns
        val turned = customController.recreate().get()
        ShadowLooper.idleMainLooper()
        val sheet = turned.supportFragmentManager.findFragmentByTag(StringNotePickerBottomSheet.TAG)!!.requireView()
        sheet.findViewById<View>(R.id.tvConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("F3", text(turned, R.id.tvString2))
        assertEquals("A2    E3    F3    A3", text(turned, R.id.tvPreviewNotes))
    }

    @Test
    fun saveRefusesEmptyTooLongAndTakenNamesAndBackAsksFirst() {
        val (custom, _) = openCustom(openModes())
        // Sets the name, taps save and returns the most recent toast, which is how each rejection
        // is reported.
        fun saveAs(name: String): String? {
            custom.findViewById<EditText>(R.id.etName).setText(name)
            custom.findViewById<View>(R.id.tvSave).performClick()
            return TestSupport.latestToast()
        }
        // A name made only of spaces counts as empty.
        assertEquals("请输入调弦名称", saveAs("   "))
        // Thirteen characters are refused, and the final save shows twelve are accepted.
        assertEquals("名称不能超过12个字", saveAs("1234567890123"))
        // "a D E A" is already in use by an existing mode, so the name counts as taken.
        assertEquals("已有同名的调弦方式", saveAs("a D E A"))
        assertFalse(custom.isFinishing)

        custom.onBackPressedDispatcher.onBackPressed()
        val ask = latestDialog()!!
        assertTrue(TestSupport.visibleTexts(ask.window!!.decorView).contains("放弃修改？"))
        assertFalse(custom.isFinishing)
        // The negative button keeps the user on the screen with the edits intact.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(custom.isFinishing)

        saveAs("123456789012")
        assertTrue("twelve characters are allowed", custom.isFinishing)
    }

    @Test
    fun aLongPressDeletesACustomModeAfterAskingAndKeepsTheSelection() {
        val notes = listOf("A2", "D3", "E3", "A3")
        // Saved before the modes screen opens, so the three custom modes load at positions 10, 11
        // and 12 after the ten presets.
        CustomTuningStorage.save(listOf("One", "Two", "Three").map { TuningModeEntity.fromCustom(it, notes) })
        val modes = openModes()
        val hint = modes.findViewById<View>(R.id.tvDeleteHint)
        fun delete(position: Int): AlertDialog {
            // A long-press followed by the positive button is the only path to deletion; the
            // looper is idled so the list and storage update first.
            row(modes, position).performLongClick()
            return latestDialog()!!.also {
                it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals(View.VISIBLE, hint.visibility)
        row(modes, 9).performLongClick()
        // Position 9 is the last preset, and no dialog has been shown earlier in this test, so
        // null means the long-press opened nothing.
        assertNull("a preset cannot be deleted", latestDialog())

        // Selecting "Two" at 11 before deleting "One" at 10 checks that the selection follows its
        // mode rather than its position.
        row(modes, 11).performClick()
        val ask = delete(10)
        assertTrue(TestSupport.visibleTexts(ask.window!!.decorView).contains("确定删除“One”吗？"))
        assertEquals("the selection moves up with its mode", "Two", text(modes, R.id.tvPreviewName))
        assertEquals(listOf("Two", "Three"), CustomTuningStorage.load().map { it.name })

        delete(10)
        assertEquals("the next mode takes the deleted one's place", "Three", text(modes, R.id.tvPreviewName))
        assertEquals(View.VISIBLE, hint.visibility)
        delete(10)
        // Once the last custom mode at 10 is gone, the selection falls back to the preset at
        // position 9.
        assertEquals("#F d e a", text(modes, R.id.tvPreviewName))
        assertEquals(emptyList<TuningModeEntity>(), CustomTuningStorage.load())
        assertEquals(View.GONE, hint.visibility)
    }
}
