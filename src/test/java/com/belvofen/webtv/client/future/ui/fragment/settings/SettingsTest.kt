/*
 * Robolectric tests of the TV settings screen and its panes. openOption signs in, waits for home,
 * opens settings from the sidebar and clicks an option by its title string; each test then asserts
 * what that pane shows or starts. Started activities are checked through the application shadow's
 * next started intent, dialogs through ShadowDialog and messages through ShadowToast. Some tests
 * write PreferencesRepository values to set up or observe the effect.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBinding
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.clickInDialog
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings hub and its panes: support, about, user interface, reset, security. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class SettingsTest {

    @Before
    fun setUp() {
        // Called before each test, ahead of launchSignedIn.
        AppUnderTest.start()
    }

    /** Settings from the sidebar, then the option titled [title]. */
    private fun openOption(title: Int): SettingsFragment {
        val main = launchSignedIn()
        // Waits for home first, so the sidebar can be opened.
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.settings)
        val settings = main.await<SettingsFragment>()
        click({ settings.view }, app.getString(title))
        return settings
    }

    @Test
    fun supportShowsTheProvidersContacts() {
        val settings = openOption(R.string.support)
        // The texts are joined into one string so the e-mail matches even inside a longer label.
        until(what = "support e-mail in ${texts(settings.view)}") { "support@example.com" in texts(settings.view).joinToString() }
        // The public IP stands on screen beside its name, so a user can read it out to support.
        until(what = "public IP in ${texts(settings.view)}") { onScreen(find(settings.view, "127.0.0.1")) }
        val name = find(settings.view, app.getString(R.string.public_ip))
        // Takes the screen coordinates of the name and the value; `!!` fails if either label is
        // missing.
        val (n, v) = listOf(name, find(settings.view, "127.0.0.1")).map { IntArray(2).also(it!!::getLocationOnScreen) }
        // Name and value must share a row y, and the name must end at or before the value starts.
        assertTrue("Public IP at ${n.toList()}, its value at ${v.toList()}", onScreen(name) && n[1] == v[1] && n[0] + name!!.width <= v[0])
    }

    @Test
    fun aboutShowsTheNetworkAndElevenVersionClicksUnlockTheDeveloperTools() {
        val settings = openOption(R.string.about)
        until(what = "network status") { app.getString(R.string.network_status) in texts(settings.view) }
        // target returns a function that clicks the version entry; it is called 11 times.
        val version = FutureApp.target(settings.view, app.getString(R.string.version))!!
        repeat(11) { version() }
        // The latest toast after the eleventh click must be the unlock message.
        assertEquals(app.getString(R.string.developer_tools_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theUiStyleOptionOpensTheUiSelector() {
        val settings = openOption(R.string.user_interace)
        click({ settings.view }, app.getString(R.string.ui_style))
        // nextStartedActivity takes the intent the click fired and checks its class name.
        assertEquals(UISelectorActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theDeveloperToolsCheckTheOtaServerForUpdates() {
        // Set before the pane opens, so the developer tools entry is listed.
        PreferencesRepository.getInstance(app).setDevToolsAvailable(true)
        val settings = openOption(R.string.user_interace)
        click({ settings.view }, app.getString(R.string.developer_tools))
        clickInDialog(app.getString(R.string.check_for_updates))
        until(what = "answer of the update check") {
            // The loading toast does not count; any other text is taken as the update check's
            // answer.
            ShadowToast.getTextOfLatestToast().let { it != null && it != app.getString(R.string.loading) }
        }
    }

    @Test
    fun resetToDefaultsAsksFirstThenClearsThePreferences() {
        val preferences = PreferencesRepository.getInstance(app)
        preferences.setLastSeenChannelId("tv-1")
        val settings = openOption(R.string.reset_user_data)
        preferences.setLastSeenChannelId("tv-1")
        click({ settings.view }, app.getString(R.string.reset_to_default_settings_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset counts as done once the last-seen channel reads null or empty.
        until(what = "reset") { preferences.getLastSeenChannelId().isNullOrEmpty() }
    }

    @Test
    fun resetUserContentAsksAboutTheUserContent() {
        val settings = openOption(R.string.reset_user_data)
        click({ settings.view }, app.getString(R.string.reset_user_content))
        // Collects the latest dialog's texts; a missing dialog or window gives no texts.
        val shown = texts(ShadowDialog.getLatestDialog()?.window?.decorView)
        assertTrue("dialog shows $shown", app.getString(R.string.are_you_sure_reset_user_content) in shown)
    }

    @Test
    fun changePinOpensThePinEntry() {
        val settings = openOption(R.string.security)
        click({ settings.view }, app.getString(R.string.change_pin))
        assertEquals(PinCodeInputActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A configuration change recreates the activity; the kept settings screen binds its option rows to its new view. */
    @Test
    fun theOptionRowsFollowTheScreenAfterTheActivityIsRecreated() {
        val settings = openOption(R.string.support)
        // Keeps the old activity so the kept fragment's new host can be told apart by identity.
        val before = settings.requireActivity().also { it.recreate() }
        fun rows() = bound<FragmentFutureSettingsOptionBinding>(settings.view)
        // Waits until the same SettingsFragment instance has a new activity, is resumed and has
        // option rows bound again.
        until(what = "options shown again") { settings.activity !== before && settings.isResumed && rows().isNotEmpty() }
        // A row with no lifecycle owner yields null and fails the all() check.
        val states = rows().map { it.lifecycleOwner?.lifecycle?.currentState }
        assertTrue("option rows bound to lifecycles $states", states.all { it == Lifecycle.State.RESUMED })
    }
}
