/*
 * Walks the ellas UI's screens on the TV qualifiers, using Robolectric. Each test starts through
 * EllasApp.launch, as demo with profile Dana, or as a new premium customer where a test asks for
 * it. Tests reach a screen by key code, side menu, typing or clicks, and wait for fragments and
 * texts with EllasApp's helpers. They then check the opened item's arguments, the layout, or the
 * player's state through AppUnderTest. Favourites are set through TvRepository before the key
 * opens My list. The language test registers a locale settings activity with the package manager
 * before launch.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.KeyEvent
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.ellas.EllasApp.openMenu
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.EllasApp.type
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.settings.LanguageSettingsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class ScreensTest {

    @Test
    fun myListOpensAFavouriteChannel() {
        val activity = EllasApp.launch()
        // blockingGet waits for the toggle, so tv-2 is a favourite by the time key 308 opens My
        // list.
        TvRepository.getInstance(EllasApp.app).toggleChannelFavorite("tv-2").blockingGet()
        activity.press(308)
        activity.await<FavoritesCatalogFragment>()
        // Shown under the tabs (the tabs filled the screen, the list below them was 0 px high).
        activity.onScreen("Sport One")
        activity.click("Sport One")
        // The opened playback screen names its channel in the channelId argument.
        assertEquals("tv-2", activity.await<TvChannelPlaybackFragment>().requireArguments().getString("channelId"))
    }

    @Test
    fun myListTabFollowsTheChoiceAfterComingBackFromAChannel() {
        val activity = EllasApp.launch()
        TvRepository.getInstance(EllasApp.app).toggleChannelFavorite("tv-2").blockingGet()
        activity.press(308)
        val favorites = activity.await<FavoritesCatalogFragment>()
        activity.click("Sport One")
        AppUnderTest.assertPlays(activity, "tv-2", activity.await<TvChannelPlaybackFragment>())
        // Back (the first one hides the player's controls) shows My list again, in a new view.
        repeat(3) { if (!favorites.isVisible) { AppUnderTest.remote(activity.window.decorView, KeyEvent.KEYCODE_BACK); AppUnderTest.idleUntil(3) { favorites.isVisible } } }
        val words = listOf(R.string.live_tv, R.string.my_list).map { activity.getString(it) }
        // The tabs are searched only inside My list's own view, so the same words elsewhere on
        // screen don't count.
        EllasApp.waitFor("My list's tabs") { words.all { EllasApp.find(favorites.requireView(), it) != null } }
        val tabs = words.map { activity.onScreen(it, EllasApp.find(favorites.requireView(), it)) }
        tabs[0].performClick()
        // The predicate never holds, so the click gets the whole limit to take effect before focus
        // moves.
        AppUnderTest.idleUntil(1) { false }
        // Down leaves the tabs for the channels: the chosen tab keeps its underline, the other has none.
        AppUnderTest.remote(activity.window.decorView, KeyEvent.KEYCODE_DPAD_DOWN)
        EllasApp.waitFor("focus out of the tabs") { tabs.none { it.hasFocus() } }
        // underlined counts a tab as underlined when its background colour's alpha byte is not
        // zero. For example, 0x80FFFFFF ushr 24 gives 0x80, which is true, while 0x00FFFFFF gives
        // 0, which is false.
        EllasApp.waitFor("only the Live TV tab underlined") { tabs.map(EllasApp::underlined) == listOf(true, false) }
    }

    @Test
    fun searchOpensARadioStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Search")
        // type sets the field's text directly rather than sending key presses.
        activity.type(R.id.filter, "Talk")
        activity.click("Talk Radio")
        assertEquals("radio-2", activity.await<RadioStationPlaybackFragment>().requireArguments().getString("channelId"))
    }

    @Test
    fun searchShowsTvShowsUnderTheirHeading() {
        val activity = EllasApp.launch(premium = true)
        activity.openMenu("Search")
        activity.type(R.id.filter, "Garden")
        activity.awaitText("Garden Friends")
        val search = activity.await<SearchFragment>()
        // Filtering keeps view order, so this checks that the TV shows heading comes before the
        // show and that each appears exactly once.
        assertEquals(listOf(activity.getString(R.string.tv_shows), "Garden Friends"), EllasApp.texts(search.requireView()).filter { it == activity.getString(R.string.tv_shows) || it == "Garden Friends" })
    }

    @Test
    fun accountShowsTheSubscriptionAndItsDetails() {
        val activity = EllasApp.launch(premium = true)
        activity.press(android.view.KeyEvent.KEYCODE_MENU)
        // The account entry in the menu's profile header opens MyAccountFragment.
        activity.menu!!.profileHeaderAccount().performClick()
        activity.await<MyAccountFragment>()
        activity.click("Premium")
        activity.await<SubscriptionDetailsFragment>()
        activity.awaitText("All channels, catch-up, recordings, movies and TV shows")
    }

    @Test
    fun accountGivesACodeForOtherDevicesAndLogsOut() {
        val activity = EllasApp.launch()
        activity.press(android.view.KeyEvent.KEYCODE_MENU)
        activity.menu!!.profileHeaderAccount().performClick()
        activity.await<MyAccountFragment>()
        activity.click("Log in on other devices")
        // shows matches by substring, so any visible text containing " seconds" passes.
        activity.awaitText(" seconds")
        activity.click("Log out")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        EllasApp.waitFor("signed out") { !Account.isLoggedIn(EllasApp.app) }
    }

    @Test
    fun tutorialsListAndPlay() {
        val activity = EllasApp.launch()
        activity.openMenu("Tutorials")
        activity.await<TutorialsFragment>()
        activity.click("Catch-up and recordings")
        val playback = activity.await<TutorialPlaybackFragment>()
        AppUnderTest.assertPlays(activity, "tut-2", playback)
        // The seek bar follows the playback position; that alone must not pause it.
        repeat(10) {
            AppUnderTest.idleUntil(1) { false }
            assertTrue("paused by itself", AppUnderTest.plays(activity, "tut-2"))
        }
        val player = AppUnderTest.player(activity)!!
        activity.press(android.view.KeyEvent.KEYCODE_DPAD_UP)
        val pause = playback.footerView!!.findViewById<android.view.View>(R.id.playPause)!!
        EllasApp.waitFor("the controls") { pause.isShown }
        activity.onScreen("pause", pause).performClick()
        // playWhenReady turning false is what the test takes as paused.
        EllasApp.waitFor("paused") { !player.playWhenReady }
        val seekBar = activity.onScreen("seek bar", playback.footerView!!.findViewById(R.id.progress))
        // The position is read after pausing, so only the seek can move it.
        val before = player.currentPosition
        // Left on the seek bar goes back 15 s (playing on never goes back).
        seekBar.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_LEFT, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT))
        // Any jump of more than 5 000 ms back passes, so from 40 000 the position must fall below
        // 35 000.
        EllasApp.waitFor("sought back") { player.currentPosition < before - 5_000 }
        // After the seek, tut-2 is expected to be playing again.
        AppUnderTest.assertPlays(activity, "tut-2", playback)
    }

    @Test
    fun settingsOpenTheirOptions() {
        val activity = EllasApp.launch()
        activity.openMenu("Settings")
        activity.await<SettingsFragment>()
        activity.click(activity.getString(R.string.user_interace))
        // The user interface entry in ellas settings opens the future UI's UiSettingsFragment.
        activity.await<com.belvofen.webtv.client.future.ui.fragment.settings.UiSettingsFragment>()
    }

    @Test
    fun languageSettingsShownWhenTheSystemOffersTheLocaleScreen() {
        // The language entry is expected to open LanguageSettingsFragment only when some activity
        // answers ACTION_LOCALE_SETTINGS with the default category; these two lines register one
        // before launch.
        shadowOf(EllasApp.app.packageManager).addActivityIfNotPresent(ComponentName("android.settings", "Locale"))
        shadowOf(EllasApp.app.packageManager).addIntentFilterForActivity(ComponentName("android.settings", "Locale"),
            IntentFilter(Settings.ACTION_LOCALE_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = EllasApp.launch()
        activity.openMenu("Settings")
        activity.click(activity.getString(R.string.language))
        activity.await<LanguageSettingsFragment>()
    }

    @Test
    fun supportFromTheMenu() {
        val activity = EllasApp.launch()
        activity.openMenu("Support")
        activity.await<SupportFragment>()
        activity.awaitText("Stand-in TV")
        // The public IP stands on screen beside its name, so a user can read it out to support.
        val (name, value) = listOf(activity.getString(R.string.public_ip), "127.0.0.1").map { android.graphics.Rect().also(activity.onScreen(it)::getGlobalVisibleRect) }
        // Same top and the name's right edge at or before the value's left edge means they sit on
        // one row, name first.
        assertTrue("Public IP at $name, its value at $value", name.top == value.top && name.right <= value.left)
    }

    @Test
    fun switchProfileOpensTheProfiles() {
        val activity = EllasApp.launch()
        activity.press(android.view.KeyEvent.KEYCODE_MENU)
        // The menu must show Dana, the profile launch created, before switching.
        EllasApp.waitFor("profile name") { activity.menu!!.findViewById<android.widget.TextView>(R.id.profileName)!!.text == "Dana" }
        activity.menu!!.findViewById<android.view.View>(R.id.switchProfile)!!.performClick()
        activity.await<ManageProfilesFragment>()
        activity.awaitText("Dana")
    }

    /**
     * The menu's accountDetails view, which opens the account screen.
     */
    private fun com.belvofen.webtv.client.ellas.ui.view.EllasMenu.profileHeaderAccount() = findViewById<android.view.View>(R.id.accountDetails)!!
}
