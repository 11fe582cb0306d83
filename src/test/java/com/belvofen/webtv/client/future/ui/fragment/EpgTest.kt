/*
 * Tests the programme guide under Robolectric. guide() opens it from the sidebar and waits for a
 * live cell, and each test then acts on cells chosen by their schedule: live, ended, with
 * catch-up, or by channel id. Input goes in as direct clicks and long clicks on
 * ProgramGuideItemView, or as remote key events, including a hand-built held OK. Results are read
 * from fragment state, toasts, shown dialogs or the TvRepository singleton, always through
 * polling, because the guide fills in after it opens.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.clickInDialog
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.press
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.remoteMode
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.FutureApp.views
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
import com.belvofen.webtv.client.repository.TvRepository
import android.os.Looper
import android.os.SystemClock
import android.view.InputEvent
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The programme guide: live and past programmes, catch-up, the long-press options. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class EpgTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    /**
     * Waits for home first so the sidebar exists, then opens the guide and returns it only once
     * some cell's schedule is live. The callers' first { isLive } lookups depend on this wait,
     * because first throws when no cell matches.
     */
    private fun guide(main: MainActivity): EPGFragment {
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.epgGrid)
        val epg = main.await<EPGFragment>()
        until(what = "live programme") { views<ProgramGuideItemView>(epg.view).any { it.schedule?.isLive == true } }
        return epg
    }

    @Test
    fun theGuideShowsTodaysProgrammesAndALiveOneGoesFullScreen() {
        val epg = guide(launchSignedIn())
        views<ProgramGuideItemView>(epg.view).first { it.schedule?.isLive == true }.performClick()
        until(what = "full screen") { epg.isFullscreen }
    }

    @Test
    fun aPastProgrammeWithCatchUpPlaysFromTheGuide() {
        val main = launchPremium()
        val epg = guide(main)
        // Left along the live programme's row, to the day's first programmes.
        (views<ProgramGuideItemView>(epg.view).first { it.schedule?.isLive == true }.parent as RecyclerView).scrollToPosition(0)
        // Scrolling to position 0 binds the earlier cells later, so this waits for a catch-up cell
        // before one is picked.
        until(what = "past programme with catch-up") { views<ProgramGuideItemView>(epg.view).any { it.schedule?.hasCatchup == true } }
        val programme = views<ProgramGuideItemView>(epg.view).first { it.schedule?.hasCatchup == true }
        programme.performClick()
        // The programme id comes from the clicked cell's schedule. The cast throws if that
        // schedule holds another program type.
        AppUnderTest.assertPlays(main, (programme.schedule!!.program as TvChannelProgram).id, main.await<TvProgramPlaybackFragment>())
    }

    @Test
    fun theLongPressOptionsRecordTheProgramme() {
        val epg = guide(launchPremium())
        // Pinning the channel to tv-1 makes the long-pressed cell a fixed row, not whichever live
        // cell comes first.
        views<ProgramGuideItemView>(epg.view).first { it.schedule?.isLive == true && it.schedule?.channelId == "tv-1" }.performLongClick()
        clickInDialog(app.getString(R.string.record_program))
        // Only the latest toast's text is compared, so any toast shown after this one would hide
        // it.
        until(what = "record message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
    }

    @Test
    fun okHeldOnAnEndedProgrammeOpensTheGuidesOptionsAloneAndRecordsIt() {
        val main = launchPremium()
        main.await<HomeFragment>()
        // Remote mode is turned on before guide() so the guide opens with key focus, which
        // focused() below depends on.
        main.remoteMode()
        guide(main)
        // Returns the focused cell's schedule, or null when focus is on another kind of view or on
        // a cell that is off screen.
        fun focused() = (main.window.decorView.findFocus() as? ProgramGuideItemView)?.takeIf { onScreen(it) }?.schedule
        until(what = "live programme focused") { focused()?.isLive == true }
        main.remote(KeyEvent.KEYCODE_DPAD_DOWN)
        // Left to an ended programme: today's earlier one, or yesterday's just after midnight.
        until(30, "ended programme focused") {
            // A cell counts as ended once endsAtMillis is below the wall clock; for example, an
            // end 5000 ms before now passes. A round that finds no ended cell sends one Left and
            // yields false, so the polling goes on.
            focused()?.let { it.endsAtMillis < System.currentTimeMillis() } == true || false.also { main.remote(KeyEvent.KEYCODE_DPAD_LEFT) }
        }
        // Captured before the long press, because focus and dialogs change afterwards.
        val programme = focused()!!.program as TvChannelProgram
        // OK held, as the remote sends it: down, the repeated down flagged long press once the long-press time has passed, up.
        val root = AppUnderTest.remoteMode(main.window.decorView)
        // Looked up by reflection as a public method taking InputEvent, so the keys pass through
        // the root's input queue with chosen times and flags. getMethod throws if there is no such
        // public method.
        val enqueue = root.javaClass.getMethod("enqueueInputEvent", InputEvent::class.java)
        val down = SystemClock.uptimeMillis()
        enqueue.invoke(root, KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        // Moves the main looper's clock past the long-press timeout by 100 ms; a 500 ms timeout,
        // for example, moves it 600 ms. The held event's time then lies beyond the threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        val held = SystemClock.uptimeMillis()
        // Keeps the first down time, sets repeat count 1 and adds FLAG_LONG_PRESS, so this reads
        // as the auto-repeat of the same held key.
        enqueue.invoke(root, KeyEvent.changeFlags(KeyEvent(down, held, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1), KeyEvent.FLAG_LONG_PRESS))
        enqueue.invoke(root, KeyEvent(down, held, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        until(what = "the guide's options") { ShadowDialog.getShownDialogs().any { it.isShowing } }
        // The condition never holds, so this simply lets queued work run for the whole period. Any
        // second dialog that opens late is then counted below.
        AppUnderTest.idleUntil(2) { false }
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window?.decorView) }
        // Exactly one dialog may be showing, and it must be the guide's own options, recognised by
        // its jump to live entry.
        assertTrue("options shown: $shown", shown.size == 1 && app.getString(R.string.jump_to_live) in shown[0])
        clickInDialog(app.getString(R.string.record_program))
        until(what = "${programme.id} recorded") {
            // On each poll, blockingFirst takes the repository's first emission and searches it
            // for the recorded programme's id.
            TvRepository.getInstance(app).recordedTvPrograms.blockingFirst().any { it.itemPopulated?.id == programme.id }
        }
    }

    @Test
    fun theLongPressOptionsAddTheChannelToFavourites() {
        val epg = guide(launchSignedIn())
        val live = views<ProgramGuideItemView>(epg.view).first { it.schedule?.isLive == true }
        live.performLongClick()
        clickInDialog(app.getString(R.string.add_to_favorites))
        // The channel id is read from the cell that was long-pressed, so the check targets that
        // cell's channel.
        until(what = "favourite") { TvRepository.getInstance(app).isTvChannelFavorite(live.schedule!!.channelId).blockingFirst() }
    }

    @Test
    fun theGuideOpensFromAPlayingChannelOnItsLiveProgrammeFocused() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.channels)
        val catalog = main.await<TvCatalogFragment>()
        click({ catalog.view }, "Sport One")
        val playback = main.await<TvPlaybackFragment>()
        // The playback fragment exists before its model has picked a channel, so this waits for
        // the current channel's title.
        until(what = "Sport One plays") { playback.model.currentChannel.value?.title == "Sport One" }
        // Kept so the guide check below matches the channel by id, not by title.
        val id = playback.model.currentChannel.value!!.id
        main.remoteMode()
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // OK over playback brings up a dialog. The last one still showing is searched for the
        // programme guide entry.
        click({ ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }, app.getString(R.string.program_guide))
        main.await<EPGFragment>()
        fun focused() = (main.window.decorView.findFocus() as? ProgramGuideItemView)?.takeIf { onScreen(it) }?.schedule
        until(what = "Sport One's live programme focused") { focused()?.let { it.isLive && it.channelId == id } == true }
        // It keeps the focus once the guide has loaded.
        AppUnderTest.idleUntil(2) { false }
        // Checked again after idling: the focus must still be on that channel's live programme.
        assertTrue(focused()?.let { it.isLive && it.channelId == id } == true)
    }

    @Test
    fun downFromAChannelsLiveProgrammeLandsOnTheNextChannelsLiveProgramme() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.remoteMode()
        guide(main)
        fun focused() = (main.window.decorView.findFocus() as? ProgramGuideItemView)?.takeIf { onScreen(it) }?.schedule
        until(what = "News 24's live programme focused") { focused()?.let { it.isLive && it.channelId == "tv-1" } == true }
        main.remote(KeyEvent.KEYCODE_DPAD_DOWN)
        // One Down from tv-1's live cell must land straight on tv-2's live cell. This is checked
        // at once, with no wait.
        assertTrue("Sport One's live programme focused: ${focused()?.displayTitle}", focused()?.let { it.isLive && it.channelId == "tv-2" } == true)
    }
}
