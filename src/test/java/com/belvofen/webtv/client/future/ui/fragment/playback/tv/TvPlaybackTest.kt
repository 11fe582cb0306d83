/*
 * Robolectric tests drive the TV app the way a remote user would. Each test launches a signed-in
 * or premium session through FutureApp helpers, opens screens from the sidebar, and polls with
 * until before asserting. The private helpers build on each other: playFirstChannel starts live
 * playback, and recordFromTheOptions, restart and most tests start from it. footerButton and
 * footerControl press centre only when the player footer is not already showing. Playback state is
 * read from the playback fragment's model (current channel and programme) and from the player that
 * AppUnderTest.player returns.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.InputEvent
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.clickInDialog
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.longPressCenter
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.press
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.screen
import com.belvofen.webtv.client.future.FutureApp.shellOf
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.EPGFragment
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.future.ui.fragment.MainFragment
import com.belvofen.webtv.client.future.ui.fragment.NpvrFragment
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.TvCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBinding
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlin.math.abs
import com.google.android.exoplayer2.C
import com.google.android.material.button.MaterialButton
import com.belvofen.webtv.client.repository.TvRepository
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.belvofen.webtv.client.future.FutureApp.views
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Live TV: the channel catalog, playback, zapping and recording from the options. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class TvPlaybackTest {

    @Before
    fun setUp() {
        // Called before each test, ahead of any launch helper.
        AppUnderTest.start()
    }

    /** Live TV from the sidebar, then the first channel of the catalog. */
    private fun playFirstChannel(main: MainActivity): TvPlaybackFragment {
        // generateSequence walks from the current screen up through parentFragment until it
        // reaches null, so this passes once MainFragment is the screen or any of its ancestors.
        until(what = "main shell") { generateSequence(main.screen()) { it.parentFragment }.any { it is MainFragment } }
        shellOf(main.screen())
        main.openFromSidebar(R.id.channels)
        val catalog = main.await<TvCatalogFragment>()
        // Channel rows bind after the catalog appears; without this wait, first() on the next line
        // would throw NoSuchElementException on an empty list.
        until(what = "channels") { bound<ViewFutureTvChannelBinding>(catalog.view).isNotEmpty() }
        val channel = bound<ViewFutureTvChannelBinding>(catalog.view).first()
        channel.root.performClick()
        val playback = main.await<TvPlaybackFragment>()
        // The id comes from the clicked row's bound item, so the check targets the channel that
        // was actually chosen.
        AppUnderTest.assertPlays(main, channel.item!!.id, playback)
        return playback
    }

    @Test
    fun aChannelChosenInTheCatalogPlaysAndUpZapsToTheNext() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        // Captured before the key press so the zap can be seen as a change of id.
        val first = playback.model.currentChannelId.value
        main.press(KeyEvent.KEYCODE_DPAD_UP)
        // A press that leaves the channel id unchanged keeps this waiting.
        until(what = "zap") { playback.model.currentChannelId.value != first }
        AppUnderTest.assertPlays(main, playback.model.currentChannelId.value!!, playback)
    }

    /** Long press on centre, then "Record program" in the options. */
    private fun recordFromTheOptions(main: MainActivity): String? {
        val playback = playFirstChannel(main)
        // Waits until the model has a current programme, so one exists to record when the options
        // open.
        until(what = "programme") { playback.model.currentProgram.value != null }
        main.longPressCenter()
        clickInDialog(main.getString(R.string.record_program))
        // Waits for any toast and returns its text, which the caller compares against
        // program_recorded.
        until(what = "toast") { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun recordingWithoutTheServiceShowsTheError() {
        // With a plain signed-in session, the toast must be anything other than the success
        // message.
        assertNotEquals(app.getString(R.string.program_recorded), recordFromTheOptions(launchSignedIn()))
    }

    @Test
    fun theOptionsPlayTheChannelInMultiscreen() {
        val main = launchSignedIn()
        playFirstChannel(main)
        main.longPressCenter()
        clickInDialog(app.getString(R.string.play_in_multiscreen))
        // The assertion is that await returns, meaning the multiscreen fragment is shown.
        main.await<MultiScreenFragment>()
    }

    /** OK held on a channel of the live overlay opens one menu, the overlay's, whose favourite is that channel. */
    @Test
    fun okHeldOnAChannelInTheOverlayOpensItsMenuAlone() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        val playing = playback.model.currentChannelId.value
        // The overlay is looked up again on each call because it is added to playback's child
        // fragments only after Left is pressed.
        fun overlay() = playback.childFragmentManager.fragments.firstOrNull { it is CatalogFragment }
        // `false.also { ... }` sends Left and yields false, so each poll that finds no resumed
        // overlay presses Left once more.
        until(what = "the overlay, opened by Left") { overlay()?.isResumed == true || false.also { main.remote(KeyEvent.KEYCODE_DPAD_LEFT) } }
        fun focused() = bound<ViewFuturePlaybackCatalogTvChannelBinding>(overlay()?.view).firstOrNull { it.root.isFocused }?.item
        // The same pattern moves focus down one card per poll until the focused card's title
        // matches.
        until(what = "Sport One focused") { focused()?.title == "Sport One" || false.also { main.remote(KeyEvent.KEYCODE_DPAD_DOWN) } }
        val channel = focused()!!.id
        // The focused card wears the primary tile, the others none.
        fun tile(card: ViewFuturePlaybackCatalogTvChannelBinding) = (card.root.background?.current as? GradientDrawable)?.color?.defaultColor
        // partition splits the cards into focused and unfocused ones; on.single() below also
        // asserts that exactly one card is focused.
        val (on, off) = bound<ViewFuturePlaybackCatalogTvChannelBinding>(overlay()?.view).partition { it.root.isFocused }
        // Compares the default colour of each card's current background state when it is a
        // GradientDrawable; the focused card must differ from an unfocused one.
        assertNotEquals(tile(off.first()), tile(on.single()))
        // OK held, as the remote sends it: down, the repeated down flagged long press once the long-press time has passed, up.
        val root = AppUnderTest.remoteMode(main.window.decorView)
        // enqueueInputEvent is found by reflection on the root's class, so the key events below go
        // through its input queue rather than a direct dispatch.
        val enqueue = root.javaClass.getMethod("enqueueInputEvent", InputEvent::class.java)
        // One downTime is shared by all three events, which marks them as a single press.
        val down = SystemClock.uptimeMillis()
        enqueue.invoke(root, KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        // Advances the main looper past the long-press timeout by 100 ms; for example, a 400 ms
        // timeout gives 500 ms of idle time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        val held = SystemClock.uptimeMillis()
        // A repeat count of 1 plus FLAG_LONG_PRESS is how a held key's repeated down event is
        // marked.
        enqueue.invoke(root, KeyEvent.changeFlags(KeyEvent(down, held, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1), KeyEvent.FLAG_LONG_PRESS))
        enqueue.invoke(root, KeyEvent(down, held, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        // A menu is any showing dialog whose texts include play_channel.
        fun menus() = ShadowDialog.getShownDialogs().filter { it.isShowing && app.getString(R.string.play_channel) in texts(it.window?.decorView) }
        until(what = "a menu") { menus().isNotEmpty() }
        // Idles with a condition that never holds, giving a late second menu time to appear before
        // the count.
        AppUnderTest.idleUntil(2) { false }
        // Exactly one menu must be open: the overlay's own menu.
        assertEquals(1, menus().size)
        clickInDialog(app.getString(R.string.add_to_favorites))
        val tv = TvRepository.getInstance(app)
        // The favourite lands on the focused card's channel and not on the one playing, which
        // shows the menu belonged to that card.
        until(what = "Sport One in favourites") { tv.isTvChannelFavorite(channel).blockingFirst() }
        assertFalse(tv.isTvChannelFavorite(playing!!).blockingFirst())
    }

    @Test
    fun upFromTheOverlaysChannelsFocusesTheAllChannelsList() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        fun overlay() = playback.childFragmentManager.fragments.firstOrNull { it is CatalogFragment }
        until(what = "the overlay, opened by Left") { overlay()?.isResumed == true || false.also { main.remote(KeyEvent.KEYCODE_DPAD_LEFT) } }
        click({ overlay()?.view }, app.getString(R.string.back_to_x, app.getString(R.string.all_lists)))
        // Passes once the focused view's only text is all_channels.
        until(what = "All channels focused") { texts(main.window.decorView.findFocus()) == listOf(app.getString(R.string.all_channels)) }
    }

    /** A button of the player's footer, shown by a key press when hidden. */
    private fun MainActivity.footerButton(id: Int): View {
        // The footer lives in a dialog; the last showing dialog that holds the id supplies the
        // button.
        fun button() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById<View>(id)
        // Centre is pressed only when no showing dialog holds the button.
        if (button() == null) press(KeyEvent.KEYCODE_DPAD_CENTER)
        until(what = "footer") { button() != null }
        return button()!!
    }

    /** The footer's control that reads [word] (the footer shown by a key press when hidden), on screen. */
    private fun MainActivity.footerControl(word: String): View {
        // Searches every showing dialog for a view reading [word], taking the first match.
        fun control() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { FutureApp.find(it.window?.decorView, word) }
        if (control() == null) press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Requires the control to be on screen, not just present in the tree.
        until(what = "\"$word\" on screen in the footer") { FutureApp.onScreen(control()) }
        return control()!!
    }

    /** The player's footer buttons stand side by side in one row under its seek bar, each on screen. */
    private fun MainActivity.assertFooterRow() {
        // getLocationOnScreen fills a fresh array as [x, y].
        fun at(v: View) = IntArray(2).also(v::getLocationOnScreen)
        val bar = footerButton(R.id.playbackProgress)
        val row = listOf(R.id.rev, R.id.playPause, R.id.ff, R.id.settings, R.id.cc).map { footerButton(it) }
        // Each button must be on screen, share the first button's top y, and start at or below the
        // bar's bottom (bar y + height).
        row.forEach { assertTrue(FutureApp.onScreen(it) && at(it)[1] == at(row[0])[1] && at(it)[1] >= at(bar)[1] + bar.height) }
        // Adjacent buttons must not overlap; for example, a button at x=100 with width 48 needs
        // the next one at x ≥ 148.
        row.zipWithNext { a, b -> assertTrue(at(a)[0] + a.width <= at(b)[0]) }
    }

    /** The current programme from its start, by the footer's restart button. */
    private fun restart(main: MainActivity): Pair<String, TvProgramPlaybackFragment> {
        val playback = playFirstChannel(main)
        until(what = "programme") { playback.model.currentProgram.value != null }
        main.footerControl(app.getString(R.string.restart)).performClick()
        // The programme id is paired with the fragment the restart opened, and both are returned
        // for later checks.
        val programme = playback.model.currentProgram.value!!.id to main.await<TvProgramPlaybackFragment>()
        AppUnderTest.assertPlays(main, programme.first, programme.second)
        return programme
    }

    @Test
    fun withCatchUpRestartPlaysTheCurrentProgrammeFromItsStart() {
        val main = launchPremium()
        restart(main)
        main.assertNoLoadingSpinner()
    }

    /** Once the playback plays, no loading spinner stands over it. */
    private fun MainActivity.assertNoLoadingSpinner() =
        assertTrue("a loading spinner over the playback", views<ProgressBar>(window.decorView).none { it.isIndeterminate })

    /** The guide scrolls to the channel's row once laid out; before, it threw on the main looper (a crash on a box). */
    @Test
    fun theFootersGuideButtonOpensTheGuideOnTheChannel() {
        val main = launchPremium()
        val playback = playFirstChannel(main)
        // Down zaps round to the last channel, the guide's last row.
        main.press(KeyEvent.KEYCODE_DPAD_DOWN)
        // Waits for a channel other than "tv-1" and for the model's programme to belong to it, so
        // the guide opens on a settled channel.
        until(what = "zap") { playback.model.currentChannelId.value != "tv-1" && playback.model.currentProgram.value?.channelId == playback.model.currentChannelId.value }
        val id = playback.model.currentChannelId.value
        // Cast to MaterialButton so its iconTint can be read.
        val guide = main.footerControl(app.getString(R.string.program_guide)) as MaterialButton
        // Its icon is tinted apart from the blue button.
        assertNotNull(guide.iconTint)
        guide.performClick()
        val epg = main.await<EPGFragment>()
        until(what = "the channel's live programme on screen") {
            // Passes once a live schedule item of that channel is on screen, meaning the guide has
            // scrolled to its row.
            views<ProgramGuideItemView>(epg.view).any { it.schedule?.isLive == true && it.schedule?.channelId == id && FutureApp.onScreen(it) }
        }
    }

    @Test
    fun theFootersChannelListButtonOpensTheChannelList() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        main.footerControl(app.getString(R.string.tv_channels)).performClick()
        // Shown with a size: the list's page slides in as the pager draws, which the test does not do.
        until(what = "another channel shown") { FutureApp.find(playback.view, "Sport One")?.let { it.isShown && it.width > 0 } == true }
    }

    @Test
    fun theTrackDialogsSubtitlesTabTurnsTheSubtitlesOn() {
        val main = launchSignedIn()
        playFirstChannel(main)
        main.footerControl(app.getString(R.string.subtitles)).performClick()
        // The subtitles control must open a TrackSelectionDialog as the latest dialog.
        until(what = "track dialog") { ShadowDialog.getLatestDialog() is TrackSelectionDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // Down to the subtitles tab, as the remote moves the focus; its word shows beside it.
        until(what = "subtitles tab focused") { dialog.findViewById<View>(R.id.subtitles)!!.requestFocusFromTouch() }
        until(what = "Subtitles tab on screen") { FutureApp.onScreen(FutureApp.find(dialog.window?.decorView, app.getString(R.string.subtitles))) }
        // Clicks the focused subtitles tab.
        dialog.currentFocus!!.performClick()
        // The tab has switched once the audio language "German" no longer shows in the dialog.
        until(what = "the subtitles list") { "German" !in FutureApp.texts(dialog.window?.decorView) }
        clickInDialog("English")
        until(what = "English subtitles") {
            // Passes when a selected text-track group has "en" as its first format's language.
            AppUnderTest.player(main)?.currentTracks?.groups?.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "en" } == true
        }
    }

    @Test
    fun theCatchUpPlayerPausesSeeksAndResumesFromItsFooter() {
        val main = launchPremium()
        val (id, programme) = restart(main)
        main.assertFooterRow()
        val player = AppUnderTest.player(main)!!
        main.footerButton(R.id.playPause).performClick()
        // A pause shows as playWhenReady turning false.
        until(what = "paused") { !player.playWhenReady }
        // Read while paused, so fast-forward must move at least 10 s; for example, 42 000 ms must
        // reach 52 000 ms.
        val at = player.currentPosition
        main.footerButton(R.id.ff).performClick()
        until(what = "10 s on") { player.currentPosition >= at + 10_000 }
        main.footerButton(R.id.playPause).performClick()
        // Play is pressed again, and assertPlays checks that the same programme resumes.
        AppUnderTest.assertPlays(main, id, programme)
    }

    @Test
    fun theInfoOverlayShowsTheChannelAndItsProgramme() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        until(what = "programme") { playback.model.currentProgram.value != null }
        // The title view's rootView is the footer's whole tree, so texts below covers every label
        // in it.
        val footer = main.footerButton(R.id.currentProgramTitle).rootView
        until(what = "programme title") { playback.model.currentProgram.value!!.title in FutureApp.texts(footer) }
        assertTrue(playback.model.currentChannel.value!!.title in FutureApp.texts(footer))
        // No empty title bar above the footer.
        assertTrue(footer.findViewById<View>(R.id.title)?.isShown != true)
    }

    @Test
    fun theAspectRatioChosenInTheSettingsShapesThePicture() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.settings)
        val settings = main.await<SettingsFragment>()
        click({ settings.view }, app.getString(R.string.user_interace))
        click({ settings.view }, app.getString(R.string.tv_playback_ui))
        // first throws when no row has the aspect-ratio title; runCatching on the next line turns
        // that into a retry.
        fun selector() = bound<ViewFutureSettingsItemSelectorBinding>(main.screen()?.view).first { it.item?.title?.toString() == app.getString(R.string.aspect_ratio) }
        until(what = "aspect ratio selector") { runCatching { selector() }.isSuccess }
        // Steps the selector with its last ImageButton until its row reads 4:3, idling after each
        // click so the text can update before the next check.
        while (app.getString(R.string.aspect_ratio_4_to_3) !in FutureApp.texts(selector().root)) {
            FutureApp.views<ImageButton>(selector().root).last().performClick()
            AppUnderTest.idleUntil(1) { false }
        }
        val playback = playFirstChannel(main)
        val picture = FutureApp.views<AspectRatioFrameLayout>(playback.view).first()
        // Accepts 4:3 within 4 units; for example, 640×480 gives 1920 vs 1920, and 641×480 gives
        // 1923 vs 1920, a difference of 3, which passes.
        until(what = "4:3 picture") { picture.height > 0 && abs(picture.width * 3 - picture.height * 4) <= 4 }
    }

    /** The language of the audio track the player plays. */
    private fun audioLanguage(main: MainActivity) = AppUnderTest.player(main)?.currentTracks?.groups
        ?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
        ?.let { group -> group.getTrackFormat((0 until group.length).first(group::isTrackSelected)).language }

    @Test
    fun theAudioLanguageChosenInThePlayerIsKeptForTheChannel() {
        val main = launchSignedIn()
        val playback = playFirstChannel(main)
        val id = playback.model.currentChannelId.value!!
        // The restart button's rootView gives the footer tree in which the subtitles control is
        // clicked.
        click({ main.footerButton(R.id.restart).rootView }, app.getString(R.string.subtitles))
        clickInDialog("German")
        until(what = "German audio") { audioLanguage(main) == "de" }
        main.press(KeyEvent.KEYCODE_DPAD_UP)
        until(what = "zap") { playback.model.currentChannelId.value != id }
        // Down returns to the channel the Up press left.
        main.press(KeyEvent.KEYCODE_DPAD_DOWN)
        AppUnderTest.assertPlays(main, id, playback)
        // The German audio choice is still in effect after the channel is played again.
        assertEquals("de", audioLanguage(main))
    }

    @Test
    fun aFinishedRecordingPlaysFromTheRecordings() {
        val main = launchPremium()
        val tv = TvRepository.getInstance(app)
        // Takes the first past programme of "tv-1" in today's listing; first throws if there is
        // none.
        val past = tv.getProgramsForChannel("tv-1", Date()).blockingFirst().first { it.isPast }
        // The recording is made through the repository, before the recordings screen opens.
        tv.recordTvProgram(past.id).blockingAwait()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.recordings)
        val recordings = main.await<NpvrFragment>()
        // Recordings are matched by itemPopulated id against the programme recorded above.
        until(what = "recording") { bound<ViewFutureRecordedTvProgramBinding>(recordings.view).any { it.item?.itemPopulated?.id == past.id } }
        bound<ViewFutureRecordedTvProgramBinding>(recordings.view).first { it.item?.itemPopulated?.id == past.id }.root.performClick()
        val details = main.await<RecordingDetailsFragment>()
        click({ details.view }, app.getString(R.string.play))
        AppUnderTest.assertPlays(main, past.id, main.await<RecordingPlaybackFragment>())
        main.assertNoLoadingSpinner()
        main.assertFooterRow()
    }

    @Test
    fun aScheduledRecordingIsListedUnderScheduled() {
        val main = launchPremium()
        val tv = TvRepository.getInstance(app)
        // late in the day today's guide may hold no later programme: tomorrow's is looked at too
        val next = listOf(Date(), Date(System.currentTimeMillis() + 86_400_000L)).flatMap { tv.getProgramsForChannel("tv-1", it).blockingFirst() }.first { it.isFuture }
        tv.recordTvProgram(next.id).blockingAwait()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.recordings)
        val recordings = main.await<NpvrFragment>()
        // Switches to the Scheduled tab, where future recordings are listed.
        click({ recordings.view }, app.getString(R.string.scheduled))
        until(what = "scheduled recording") {
            bound<ViewFutureScheduledRecordingTvProgramBinding>(recordings.view).any { it.item?.itemPopulated?.id == next.id }
        }
    }
}
