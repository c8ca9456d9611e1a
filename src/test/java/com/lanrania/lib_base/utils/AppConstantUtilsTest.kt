package com.lanrania.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConstantUtilsTest {

    /** Nothing here calls init: the App did at start, reading the manifest's meta-data. */
    @Test
    fun theAppStartReadsTheManifestMetaData() {
        assertEquals("placeholder-um-key", AppConstantUtils.umKey)
        assertEquals("placeholder-aly-auth-key", AppConstantUtils.alyAuthKey)
        assertEquals("placeholder-company", AppConstantUtils.companyName)
    }
}
