/*
 * Tests the signed-in main shell under Robolectric. It covers the sidebar menu's visible items,
 * raw key codes sent with press or remote, the exit and subscription dialogs, switching and
 * creating profiles, the channels entry with the catalog turned off, and recordings. Each test
 * launches, awaits home so the shell is built, then acts and polls with until or
 * AppUnderTest.idleUntil. Dialogs are read through ShadowDialog, and shellOf gives a screen's
 * shell, whose menu reports item visibility and can be expanded or collapsed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.press
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.shellOf
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.screen
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.NavBar
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.remoteMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The future main shell once signed in: sidebar, hot keys, exit, profiles, subscription warning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class MainShellTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    /**
     * Reads only the latest dialog, so a dialog still showing under it is not searched.
     */
    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog()?.window?.decorView)

    @Test
    fun signedInHomeOpensWithTheSidebarOfWhatTheCustomerMayWatch() {
        val menu = shellOf(launchSignedIn().await<HomeFragment>()).menu
        // Five flags in menu order: radio and the guide are visible; movies, TV shows and apps are
        // hidden for this account. findItem!! fails if an id is missing from the menu.
        assertEquals(listOf(true, true, false, false, false),
            listOf(R.id.radio, R.id.epgGrid, R.id.movies, R.id.tv_shows, R.id.apps).map { menu.findItem(it)!!.isVisible })
    }

    @Test
    fun theChannelsHotKeyOpensTheTvCatalogAndMenuTogglesTheSidebar() {
        val main = launchSignedIn()
        val shell = shellOf(main.await<HomeFragment>())
        // Raw key code 293 as a press. The next line expects it to open the TV catalog.
        main.press(293)
        main.await<TvCatalogFragment>()
        // Compares against the state before MENU instead of a fixed value, so the test holds
        // whether the sidebar starts expanded or not.
        val expanded = shell.menu.isExpanded
        main.press(KeyEvent.KEYCODE_MENU)
        assertEquals(!expanded, shell.menu.isExpanded)
    }

    @Test
    fun withoutAppsTheAppsHotKeyTellsThereIsNoSubscription() {
        val main = launchSignedIn()
        val shell = shellOf(main.await<HomeFragment>())
        // Raw key code 295 as a press.
        main.press(295)
        // Home's own no-subscription warning may come up over it.
        fun shown() = ShadowDialog.getShownDialogs().flatMap { texts(it.window?.decorView) }
        // Searches every shown dialog, not just the latest. idleUntil reports whether the
        // condition was met in time, and that result is asserted with the texts as the message.
        assertTrue(shown().toString(), AppUnderTest.idleUntil(15) { app.getString(R.string.subscription_not_found) in shown() })
    }

    @Test
    fun withoutASubscriptionHomeWarnsAndOffersOne() {
        launchSignedIn().await<HomeFragment>()
        // idleUntil's result is the assertion, and the latest dialog's texts become the failure
        // message.
        assertTrue(dialogTexts().toString(), AppUnderTest.idleUntil(15) { app.getString(R.string.no_active_subscriptions) in dialogTexts() })
        assertTrue(app.getString(R.string.add_subscription) in dialogTexts())
    }

    @Test
    fun exitAsksFirstAndYesFinishes() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.findViewById<android.view.View>(R.id.exit)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms the exit, and the wait below passes once the activity is
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until(what = "finish") { main.isFinishing }
    }

    @Test
    fun switchProfileOpensTheProfiles() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        // Collapsed, the sidebar shows its icons only; opened, their words too.
        val liveTv = find(main.window.decorView, app.getString(R.string.live_tv)) as TextView
        // Checks the colour's alpha instead of the view's visibility, so the label can still be
        // found by its text while it is collapsed.
        assertEquals(0, Color.alpha(liveTv.currentTextColor))
        main.press(KeyEvent.KEYCODE_MENU)
        until(what = "Switch profile on screen") { onScreen(find(main.window.decorView, app.getString(R.string.switch_profile))) }
        // Passes once the label is wide enough for its left padding plus the measured text. For
        // example, 20 px of padding and 80 px of text need a width of at least 100.
        until(what = "Live TV's whole word") { liveTv.width >= liveTv.totalPaddingLeft + liveTv.paint.measureText(liveTv.text.toString()) }
        assertEquals(255, Color.alpha(liveTv.currentTextColor))
        // The opened bar lays its own opaque panel behind the words, over the home posters.
        val panel = generateSequence(liveTv as View) { it.parent as? View }.takeWhile { it !is NavBar }.firstNotNullOf { it.background as? ColorDrawable }
        assertEquals(255, panel.alpha)
        find(main.window.decorView, app.getString(R.string.switch_profile))!!.performClick()
        main.await<ManageProfilesFragment>()
    }

    @Test
    fun aNewProfileSavedLeavesTheFocusOnTheProfilesRingedWhileHomeReloadsUnderThem() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        // Expands the menu directly, without a key, so switch profile can be found and clicked.
        shellOf(main.screen()).menu.isExpanded = true
        click({ main.window.decorView }, app.getString(R.string.switch_profile))
        main.await<ManageProfilesFragment>()
        click({ main.window.decorView }, app.getString(R.string.create_profile))
        val editor = main.await<ManageProfileFragment>()
        editor.requireView().findViewById<View>(R.id.name)!!.performClick()
        // The name input is a child fragment of the editor, looked up again on each call; it is
        // null until it has been added.
        fun name() = editor.childFragmentManager.fragments.filterIsInstance<InputNameFragment>().firstOrNull()?.view
        until(what = "the name dialog") { name() != null }
        name()!!.findViewById<TextView>(R.id.input)!!.text = "Opa"
        click({ name() }, app.getString(R.string.ok))
        // Remote mode is turned on only here, before saving, so the focus checks after saving run
        // with key focus.
        main.remoteMode()
        click({ editor.view }, app.getString(R.string.ok))
        main.await<ManageProfilesFragment>()
        // True when the focused view is shown and holds an avatarCircle that is selected.
        fun ringed() = main.window.decorView.findFocus()?.let { it.isShown && it.findViewById<View>(R.id.avatarCircle)?.isSelected == true } == true
        until(what = "a ringed profile focused") { ringed() }
        // Home, hidden under the profiles, reloads for the new current profile: the focus stays.
        AppUnderTest.idleUntil(10) { !ringed() }
        assertTrue("the focus left the profiles: ${main.window.decorView.findFocus()}", ringed())
    }

    @Test
    fun withTheTvCatalogTurnedOffChannelsPlaysTheFirstChannel() {
        // Set before launch, so the channels entry reads the setting when it is opened.
        PreferencesRepository.getInstance(app).setShowTvCatalog(false)
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.channels)
        val playback = main.await<TvPlaybackFragment>()
        until(what = "first channel") { playback.model.currentChannel.value?.id == "tv-1" }
    }

    @Test
    fun withTheRemoteTheChannelsHotKeyLeadsDownToAChannelThatPlays() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.remote(293)
        val catalog = main.await<TvCatalogFragment>()
        until(what = "channels") { bound<ViewFutureTvChannelBinding>(catalog.view).isNotEmpty() }
        // Down from the promo and the tabs to the first channel (the channel grid was 0 px high).
        fun focused() = bound<ViewFutureTvChannelBinding>(catalog.view).firstOrNull { it.root.hasFocus() }
        // The focus may start on the sidebar beside the catalog: Right leads into it.
        until(what = "a channel focused and on screen") { onScreen(focused()?.root) || run { if (focused() == null) main.remote(if (catalog.requireView().hasFocus()) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_RIGHT); false } }
        // Captured before OK, so the chosen id can be compared once playback opens.
        val channel = focused()
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val playback = main.await<TvPlaybackFragment>()
        until(what = "the channel chosen") { playback.model.currentChannel.value?.id == channel!!.item!!.id }
    }

    @Test
    fun aRecordingShowsOnScreenInTheRecordingsAndOpensItsDetails() {
        val main = launchPremium()
        val tv = TvRepository.getInstance(app)
        // Takes the first past programme of tv-1 for the current date; first throws if none is
        // past yet.
        val past = tv.getProgramsForChannel("tv-1", Date()).blockingFirst().first { it.isPast }
        // blockingAwait finishes the recording before the recordings screen is opened.
        tv.recordTvProgram(past.id).blockingAwait()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.recordings)
        val recordings = main.await<NpvrFragment>()
        // Matches the card by its recording's populated program id.
        fun card() = bound<ViewFutureRecordedTvProgramBinding>(recordings.view).firstOrNull { it.item?.itemPopulated?.id == past.id }
        until(what = "recording on screen") { onScreen(card()?.root) }
        card()!!.root.performClick()
        main.await<RecordingDetailsFragment>()
    }
}
