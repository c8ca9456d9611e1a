/*
 * Checks under Robolectric, where resources load, that the built-in review list has six entries.
 * Each entry needs its own avatar resource that gives a drawable with a real width, plus a
 * non-blank name, market and review text.
 */
package com.rz.lib_user.entity

import com.lanrania.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserEvaluationEntityTest {

    @Test
    fun sixReviewsEachWithItsOwnAvatarDrawable() {
        val reviews = UserEvaluationEntity.list
        assertEquals(6, reviews.size)
        assertEquals(6, reviews.map { it.avatar }.distinct().size)
        reviews.forEach {
            // getDrawable throws for an unknown resource id, so a bad avatar id fails here before
            // any assertion runs.
            val avatar = TestSupport.app.getDrawable(it.avatar)!!
            // Each assertion's message is the user name, so a failure names the entry that broke.
            assertTrue(it.userName, avatar.intrinsicWidth > 0)
            assertTrue(it.userName, it.userName.isNotBlank() && it.market.isNotBlank() && it.evaluation.isNotBlank())
        }
    }
}
