/*
 * Runs MainActivity with Robolectric's native graphics, so drawing the decor view produces a real
 * bitmap. The first test prints the first page's visible texts, writes a screenshot, checks the
 * five tab labels and the gold colour of the selected tab, and then switches to tabs 3 and 4. The
 * second test checks that a back press only exits when it follows a warning within the interval.
 */
package com.lanrania.module_host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lanrania.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private fun tabs() = TestSupport.tabs(activity)

    private fun tabName(tab: View) = tab.findViewById<TextView>(R.id.tvTabName)

    /** README's start command: prints the first screen and saves its screenshot to target/screenshots/main.png. */
    @Test
    fun startShowsFiveTabsAndSwitchesPages() {
        // Runs posted layout and page setup before any text or size is read.
        ShadowLooper.idleMainLooper()
        val page = activity.binding.viewPager
        println("First screen: " + TestSupport.visibleTexts(page.getChildAt(0)) + " | tabs: " + tabs().map { tabName(it).text })
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so this needs the decor view to have been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs does nothing if the folder already
        // exists.
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals(listOf("调音器", "十二律", "节拍器", "发现", "我的"), tabs().map { tabName(it).text.toString() })
        assertEquals(0, page.currentItem)
        // #E5C899 marks the selected tab, and #6E5B46 the unselected ones.
        assertEquals(Color.parseColor("#E5C899"), tabName(tabs()[0]).currentTextColor)

        tabs()[3].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, page.currentItem)
        assertEquals(Color.parseColor("#E5C899"), tabName(tabs()[3]).currentTextColor)
        assertEquals(Color.parseColor("#6E5B46"), tabName(tabs()[0]).currentTextColor)
        assertTrue(TestSupport.visibleTexts(page).contains("5个分类 · 15篇素材"))

        tabs()[4].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(4, page.currentItem)
        assertTrue(TestSupport.visibleTexts(page).any { it.contains("未登录") })
    }

    @Test
    fun backTwiceWithinTheIntervalLeaves() {
        activity.onBackPressed()
        assertEquals("再按一次退出", TestSupport.latestToast())
        assertFalse(activity.isFinishing)
        // 2500 ms is longer than the exit interval, so the next press counts as a first press
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500))
        activity.onBackPressed()
        assertFalse("a press after the interval only warns again", activity.isFinishing)
        // This press follows the previous one with no clock advance, so it falls inside the
        // interval and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
