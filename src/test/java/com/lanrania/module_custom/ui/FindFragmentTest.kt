/*
 * Walks the find tab of MainActivity through the category list, a category's article list and an
 * article's detail screen. Each screen is reached by clicking a row and then building the activity
 * that the click started. Membership is switched with TestSupport.setVip and reset after each
 * test; without it, taps show the membership toast and start nothing. A screen given an unknown
 * category or article finishes at once.
 */
package com.lanrania.module_custom.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrania.module_custom.R
import com.lanrania.module_custom.ui.activity.PipaMaterialDetailActivity
import com.lanrania.module_custom.ui.activity.PipaMaterialListActivity
import com.lanrania.module_host.MainActivity
import com.lanrania.test.TestSupport
import com.lanrania.test.TestSupport.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {

    /**
     * Built and set up afresh for each test, since JUnit creates a new instance for every test
     * method.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun tearDown() = TestSupport.setVip(false)

    /** Clicks the fourth tab of the bottom bar and returns the find page. */
    private fun openFindTab(): View {
        // Index 3 is the fourth tab; idling the main looper lets the fragment transaction commit
        // before the fragment is looked up.
        TestSupport.tabs(main)[3].performClick()
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single().requireView()
    }

    /**
     * Throws if no holder is laid out at that position, so only rows on screen can be read.
     */
    private fun row(list: RecyclerView, position: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Robolectric records started activities without launching them. The intent is taken from
        // the shadow and its target class checked, then the activity is built from that same
        // intent so it sees the same extras.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun findTabOpensACategoryAndAnArticle() {
        TestSupport.setVip(true)
        val page = openFindTab()
        val categories = page.findViewById<RecyclerView>(R.id.rvCategories)
        assertTrue(visibleTexts(page).containsAll(listOf("5个分类 · 15篇素材", "更新于 2026-12-01")))
        assertEquals(5, categories.adapter!!.itemCount)
        val names = listOf("调音", "入门", "指法", "音阶", "知识")
        names.forEachIndexed { i, name ->
            val texts = visibleTexts(row(categories, i))
            // Each category row shows a two-digit index starting at 01, its name and a count of
            // three articles.
            assertTrue(texts.toString(), texts.containsAll(listOf("0${i + 1}", name, "3篇素材")))
        }

        row(categories, 0).performClick()
        val list = follow(main, PipaMaterialListActivity::class.java)
        assertTrue(visibleTexts(list.binding.root).containsAll(listOf("调音", "标准定弦、调音器用法与变调定弦", "共3篇")))
        val articles = list.binding.rvMaterials
        assertEquals(listOf("琵琶的标准定弦", "用调音器给琵琶调音", "变调定弦与换弦后的调音"),
            (0 until 3).map { visibleTexts(row(articles, it))[1] })
        assertTrue(visibleTexts(row(articles, 0)).containsAll(listOf("01", "约1分钟", "定弦 · 标准音 · A-d-e-a · 子弦 · 缠弦 · 入门")))

        row(articles, 0).performClick()
        val detail = follow(list, PipaMaterialDetailActivity::class.java)
        val b = detail.binding
        assertEquals("调音", b.tvCategoryLabel.text.toString())
        assertEquals("琵琶的标准定弦", b.tvTitle.text.toString())
        assertTrue(b.tvContent.text.startsWith("琵琶有四根弦"))
        assertEquals("阅读约1分钟", b.tvReadingTime.text.toString())
        assertEquals("296字", b.tvWordCount.text.toString())
        // The row lists six tags, but the detail shows only the first four and folds the other two
        // into a +2 chip.
        assertEquals(listOf("定弦", "标准音", "A-d-e-a", "子弦", "+2"), visibleTexts(b.layoutTags))
    }

    @Test
    fun unpaidTapsOpenNothing() {
        row(openFindTab().findViewById(R.id.rvCategories), 0).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("开通会员后即可使用该功能", TestSupport.latestToast())

        // start is called directly to reach the list screen, since the category tap was refused.
        PipaMaterialListActivity.start(main, "01")
        val list = follow(main, PipaMaterialListActivity::class.java)
        row(list.binding.rvMaterials, 0).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun unknownCategoryOrArticleClosesItsScreen() {
        PipaMaterialListActivity.start(main, "99")
        assertTrue(follow(main, PipaMaterialListActivity::class.java).isFinishing)
        PipaMaterialDetailActivity.start(main, "01", "01-99")
        assertTrue(follow(main, PipaMaterialDetailActivity::class.java).isFinishing)
        // An article is looked up inside its own category only.
        PipaMaterialDetailActivity.start(main, "02", "01-01")
        assertTrue(follow(main, PipaMaterialDetailActivity::class.java).isFinishing)
    }
}
