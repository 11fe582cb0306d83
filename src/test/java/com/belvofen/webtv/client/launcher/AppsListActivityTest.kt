package com.belvofen.webtv.client.launcher

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppsListActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun homeHandsOverToTheLauncherWhenTheBrandHasNoSystemLauncher() {
        val home = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        assertEquals(LauncherActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theAppsGridListsTheMarketplaceApps() {
        val screen = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        AppUnderTest.idleUntil(20) { !screen.model.appsUserOrdered.value.isNullOrEmpty() }
        assertEquals(listOf("Weather", "Games"), screen.model.appsUserOrdered.value?.map { it.getAppName().toString() })
    }

}
