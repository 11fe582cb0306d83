/*
 * Checks where LauncherActivity sends the user, using Robolectric. With no UI type stored, it
 * opens UISelectorActivity, and picking the future entry there both stores that type and starts
 * the future MainActivity. With SIMPLE stored, it starts the simple MainActivity, which then shows
 * SignInFragment. Each test sets the preference, calls launch to get the intent LauncherActivity
 * started, and builds the next activity from that intent. setUp runs AppUnderTest.start before
 * every test.
 */
package com.belvofen.webtv.client

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.activity.MainActivity as FutureMainActivity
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

    /**
     * This is a getter, so each use asks PreferencesRepository.getInstance again with the current
     * test's Application.
     */
    private val preferences get() = PreferencesRepository.getInstance(RuntimeEnvironment.getApplication())

    private fun launch(): Intent {
        // setup takes the activity through create, start and resume, so LauncherActivity has
        // already started its next activity when the shadow is read.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // This is the next intent the activity started, or null if it started none; callers read
        // its component and build the next activity from it.
        return shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun withNoUiChosenTheSelectorOpensAndThePickedUiStarts() {
        preferences.uiType = null
        val intent = launch()
        assertEquals(UISelectorActivity::class.java.name, intent.component?.className)

        val selector = Robolectric.buildActivity(UISelectorActivity::class.java, intent).setup().get()
        val options = selector.findViewById<RecyclerView>(R.id.options)!!
        // The test treats FUTURE's index in brandUIs as its row position in the options list.
        val future = preferences.brandUIs.indexOf(PreferencesRepository.UiType.FUTURE)
        options.scrollToPosition(future)
        // A row only gets a view holder once it is laid out, so the test idles until the
        // scrolled-to row has one; otherwise the !! below would throw.
        AppUnderTest.idleUntil { options.findViewHolderForAdapterPosition(future) != null }
        options.findViewHolderForAdapterPosition(future)!!.itemView.performClick()
        // Clicking the row picks the entry, and next stores it and starts that UI, as the two
        // asserts check.
        selector.findViewById<View>(R.id.next)!!.performClick()
        assertEquals(PreferencesRepository.UiType.FUTURE, preferences.uiType)
        assertEquals(FutureMainActivity::class.java.name, shadowOf(selector).nextStartedActivity.component?.className)
    }

    @Test
    fun theChosenUiOpensOnItsSignInScreen() {
        preferences.uiType = PreferencesRepository.UiType.SIMPLE
        val intent = launch()
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The screen is chosen once the profiles arrive from Room on another thread.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls for up to 10 s. Each sleep gives the database thread time, and idling the
        // main looper runs what it posted. On timeout it falls through and the assert fails.
        while (main.supportFragmentManager.findFragmentById(android.R.id.content) == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(main.supportFragmentManager.findFragmentById(android.R.id.content) is SignInFragment)
    }
}
