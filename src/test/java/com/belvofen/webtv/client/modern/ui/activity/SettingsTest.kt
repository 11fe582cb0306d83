/*
 * Checks the modern UI's About and Settings screens, reached from the demo user's home screen
 * through ModernApp. Each activity a tap starts is taken with ModernApp.follow, and @After
 * destroys those activities. The tests cover the backend's version on About, the UI style entry in
 * Settings, the ten-tap developer tools switch with its PIN dialog, and Settings after the
 * activity is recreated.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.modern.ModernApp.open
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class SettingsTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun aboutShowsTheBackendsVersion() {
        val home = ModernApp.home()
        home.open("About")
        val about = ModernApp.follow(home.requireActivity())
        // follow returns the activity the home activity started last, created and resumed.
        assertTrue("$about", about is AboutActivity)
        ModernApp.awaitText({ about!!.window.decorView }, "1.0.0-stand-in")
    }

    @Test
    fun settingsOpenWithTheirPreferences() {
        val home = ModernApp.home()
        home.open("Settings")
        val settings = ModernApp.follow(home.requireActivity())
        assertTrue(settings is AppSettingsActivity)
        ModernApp.awaitText({ settings!!.window.decorView }, "Change PIN")

        ModernApp.click(settings!!.window.decorView, "UI style")
        val selector = ModernApp.follow(settings)
        assertTrue("$selector", selector is UISelectorActivity)
    }

    @Test
    fun tenTapsOnTheVersionAndItsPinTurnDeveloperToolsOnAndOff() {
        val home = ModernApp.home()
        home.open("About")
        val about = ModernApp.follow(home.requireActivity())!!
        val preferences = PreferencesRepository.getInstance(about)
        // Each click idles the app afterwards, so the taps are handled one by one.
        fun tapVersionTenTimes() = repeat(10) { ModernApp.click(about.window.decorView, "Version") }
        fun enterPin(pin: String) {
            // The first visible EditText in the dialog opened last, found depth first.
            val field = ModernApp.find(ShadowDialog.getLatestDialog()!!.window!!.decorView) { it is EditText } as EditText
            field.setText(pin)
            // IME_ACTION_DONE submits the PIN as the keyboard's Done key would; idling the looper
            // then handles the result.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            shadowOf(Looper.getMainLooper()).idle()
        }

        ModernApp.awaitText({ about.window.decorView }, "Version")
        tapVersionTenTimes()
        enterPin("1234")
        // After 1234 the developer tools stay off.
        assertFalse(preferences.isDevToolsAvailable.blockingFirst())

        tapVersionTenTimes()
        enterPin("9102")
        // After 9102 they turn on; idleUntil reads the flag again until it is true or the wait
        // ends.
        assertTrue(AppUnderTest.idleUntil { preferences.isDevToolsAvailable.blockingFirst() })

        tapVersionTenTimes()
        // Ten taps with no PIN turn the tools off again, and this is read at once, without a wait.
        assertFalse(preferences.isDevToolsAvailable.blockingFirst())
    }

    @Test
    fun settingsStillWorkWhenTheScreenIsRecreated() {
        ModernApp.home()
        // Built directly, not through follow, so close() does not know this activity; the finally
        // block destroys it.
        val controller = Robolectric.buildActivity(AppSettingsActivity::class.java).setup()
        try {
            ModernApp.awaitText({ controller.get().window.decorView }, "Change PIN")
            // A configuration change: the shown preference screen is restored from saved state.
            controller.recreate()
            // recreate makes a new activity instance, so the controller is asked for it again.
            val settings = controller.get()
            ModernApp.awaitText({ settings.window.decorView }, "UI style")
            ModernApp.click(settings.window.decorView, "UI style")
            val selector = ModernApp.follow(settings)
            assertTrue("$selector", selector is UISelectorActivity)
        } finally {
            // runCatching keeps a failure while tearing down from hiding the test's own result.
            runCatching { controller.pause().stop().destroy() }
        }
    }
}
