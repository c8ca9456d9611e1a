package com.lanrania.module_custom.ui.util

import com.lanrania.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindRulesTest {

    @Test
    fun previewFlattensAndCutsTextsAndReadingTimeRoundsUp() {
        assertEquals("一行二行 三 四", FindUiHelper.contentPreview("一行\n二行  三\t四 "))
        assertEquals("abcdef", FindUiHelper.contentPreview("abcdef", maxLength = 6))
        // Cut at maxLength, trailing space dropped before the ellipsis.
        assertEquals("abc…", FindUiHelper.contentPreview("abc defg", maxLength = 4))
        // 420 characters a minute, rounded up, line breaks not counted, at least one minute.
        assertEquals(1, FindUiHelper.estimateReadingMinutes(""))
        assertEquals(1, FindUiHelper.estimateReadingMinutes("字".repeat(420) + "\n\n"))
        assertEquals(2, FindUiHelper.estimateReadingMinutes("字".repeat(421)))
    }

    @Test
    fun imageNamesResolveToExistingAssets() {
        val app = TestSupport.app
        // A bare name lives in the folder named by its prefix; a missing .webp falls back to the .png.
        assertEquals("pipa/pipa_images/tuning/tuning_01.png", PipaImageLoader.resolveAssetPath(app, "tuning_01.webp"))
        assertEquals("pipa/pipa_images/scales/scales_01.png", PipaImageLoader.resolveAssetPath(app, "scales_01.png"))
        assertEquals("pipa/pipa_tuning.png", PipaImageLoader.resolveAssetPath(app, "pipa/pipa_tuning.webp"))
        assertEquals("pipa/pipa_images/beginner/beginner_01.png",
            PipaImageLoader.resolveAssetPath(app, "/pipa_images/beginner/beginner_01.webp"))
        // Nothing on disk: the path is kept and Glide shows its error drawable.
        assertEquals("pipa/pipa_images/nothing/nothing_01.webp", PipaImageLoader.resolveAssetPath(app, "nothing_01.webp"))
        assertEquals("https://img.example/a.webp", PipaImageLoader.resolveAssetPath(app, " https://img.example/a.webp"))
    }
}
