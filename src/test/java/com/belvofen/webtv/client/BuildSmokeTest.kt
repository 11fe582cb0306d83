package com.belvofen.webtv.client

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun applicationStarts() {
        assertEquals("com.belvofen.webtv.client", RuntimeEnvironment.getApplication().packageName)
    }
}
