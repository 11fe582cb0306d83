package com.belvofen.webtv.client

import android.content.Intent
import android.os.Looper
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LauncherActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    private val preferences get() = PreferencesRepository.getInstance(RuntimeEnvironment.getApplication())

    private fun launch(): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        return shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun withNoUiChosenTheSelectorOpens() {
        preferences.uiType = null
        assertEquals(UISelectorActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun theChosenUiOpensOnItsSignInScreen() {
        preferences.uiType = PreferencesRepository.UiType.SIMPLE
        val intent = launch()
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The screen is chosen once the profiles arrive from Room on another thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (main.supportFragmentManager.findFragmentById(android.R.id.content) == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(main.supportFragmentManager.findFragmentById(android.R.id.content) is SignInFragment)
    }
}
