/*
 * Robolectric tests that drive the simple UI's TV and radio screens the way a viewer would,
 * checking what plays and what shows on the screen. Each test starts a fresh customer through
 * SimpleUi.launchOwn. It then moves around by clicking shown texts or pressing keys and waits for
 * the expected fragment with await, and AppUnderTest.assertPlays checks the player. The helpers
 * playing and guide build the shared starting states: News 24 (channel tv-1) playing, and then the
 * programme guide opened from its overlay. SimpleUi.close runs after every test, so each test
 * starts without activities left over from an earlier one.
 */
package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.longPress
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import android.widget.TextView
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.shows
import com.belvofen.webtv.client.simple.ui.fragment.radio.catalog.RadioChannelsSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsSearchFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.ProgramPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.ItemManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.view.children
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.assertIconOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.remote
import com.belvofen.webtv.client.simple.SimpleUi.roots
import com.belvofen.webtv.client.simple.ui.fragment.radio.catalog.RadioCatalogFragment
import android.graphics.Rect
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.PlaybackCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.google.android.exoplayer2.C
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TV qualifiers give a 960x540dp landscape television screen at xhdpi, so the layout checks
 * here measure the screen size the app runs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class TvTest {

    /**
     * Tears down every activity the test started, last one first, before the next test's
     * AppUnderTest.start runs.
     */
    @After
    fun closeTheApp() = SimpleUi.close()

    /**
     * Sends the key's down and up events straight to the activity, so they skip the window's input
     * queue and touch-mode change; tests that follow D-pad focus use SimpleUi.remote instead.
     */
    private fun MainActivity.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * Polls until the fragment's current channel has this id; waitFor treats an exception in the
     * check as not yet, and it fails after SimpleUi.WAIT seconds.
     */
    private fun TvPlaybackFragment.awaitChannel(id: String) =
        waitFor("channel $id playing") { currentlyPlayingChannel.value?.id == id }

    /** News 24 playing, chosen in the TV catalog. */
    private fun playing(premium: Boolean = false): Pair<MainActivity, TvPlaybackFragment> {
        // Each call signs up its own customer, so no other test's devices count against this
        // test's device limit.
        val main = launchOwn(premium)
        main.await<MainFragment>()
        // An unpaid customer is told so at the start; the user closes the notice before going on.
        if (!premium) main.click(main.getString(R.string.cancel))
        main.click(main.getString(R.string.tv_channels))
        main.await<TvCatalogFragment>()
        main.click("News 24")
        // The tests below rely on News 24 having the id tv-1, so the pair is returned only once
        // that channel is playing.
        return main to main.await<TvPlaybackFragment>().also { it.awaitChannel("tv-1") }
    }

    @Test
    fun aChannelChosenInTheTvCatalogPlays() {
        val (main, playback) = playing()
        assertEquals("News 24", playback.currentlyPlayingChannel.value!!.title)
        AppUnderTest.assertPlays(main, "tv-1", playback)
    }

    @Test
    fun typingANumberOnHomeOpensThatChannel() {
        val main = launchOwn()
        main.await<MainFragment>()
        // Pressing the digit 2 on home is expected to start tv-2, the channel that shows as Sport
        // One in the player's channel list further down.
        main.press(KeyEvent.KEYCODE_2)
        AppUnderTest.assertPlays(main, "tv-2", main.await<TvPlaybackFragment>())
    }

    @Test
    fun upZapsToTheNextChannel() {
        val (main, playback) = playing()
        AppUnderTest.assertPlays(main, "tv-1", playback)
        // Up changes the channel; the test does not fix which id comes next, only that it is no
        // longer tv-1, and then that the new one plays.
        main.press(KeyEvent.KEYCODE_DPAD_UP)
        waitFor("another channel") { playback.currentlyPlayingChannel.value?.id != "tv-1" }
        AppUnderTest.assertPlays(main, playback.currentlyPlayingChannel.value!!.id, playback)
    }

    @Test
    fun aChannelWatchedBeforeZappingAwayCountsAsWatched() {
        val (main, playback) = playing()
        AppUnderTest.assertPlays(main, "tv-1", playback)
        main.press(KeyEvent.KEYCODE_DPAD_UP)
        waitFor("another channel") { playback.currentlyPlayingChannel.value?.id != "tv-1" }
        // Each poll reads the repository's current most-watched list with blockingFirst; News 24
        // must appear in it once the viewer has zapped away from it.
        waitFor("News 24 among the most watched") { TvRepository.getInstance(main).mostWatchedChannels.blockingFirst().any { it.id == "tv-1" } }
    }

    @Test
    fun okShowsTheChannelInfoWhileItPlays() {
        val (main, playback) = playing()
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val info = main.await<TvPlaybackController>()
        // Any of the three schedule titles passes, because which programme is on now depends on
        // the hour the test runs.
        waitFor("the current programme") { SimpleUi.texts(info.requireView()).any { it in listOf("Morning News", "World Report", "Business Today") } }
        AppUnderTest.assertPlays(main, "tv-1", playback)
    }

    @Test
    fun theChannelInfosButtonsShowTheirIconsOnceFocusHasPassedOverThem() {
        val (main, _) = playing(premium = true)
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        main.await<TvPlaybackController>()
        // Up and down zap channels: right walks the buttons, from Favourite to Pause.
        repeat(7) { main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        // Eight buttons run from Favourite to Pause, so seven Right presses through remote (which
        // moves focus as on a device) land on togglePlay.
        assertEquals(R.id.togglePlay, main.roots().last().findFocus()?.id)
        // Each icon is awaited and then checked to be whole on the screen; the list names the same
        // buttons in order, from Favourite to Pause.
        for (icon in listOf(R.drawable.ic_favorite_off, R.drawable.ic_info, R.drawable.ic_arrows_alt_v_solid, R.drawable.ic_guide,
                R.drawable.ic_channels, R.drawable.ic_restart, R.drawable.ic_closed_captioning_solid, R.drawable.ic_pause)) {
            main.assertIconOnScreen(icon)
        }
    }

    @Test
    fun restartPlaysTheCurrentProgrammeFromItsStart() {
        val (main, _) = playing(premium = true)
        // The expected programme is the one today's repository list flags as current; first throws
        // when none is flagged.
        val current = TvRepository.getInstance(SimpleUi.app).getProgramsForChannel("tv-1", Date()).blockingFirst().first { it.isCurrent }
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        SimpleUi.clickOn(main.await<TvPlaybackController>().requireView().findViewById(R.id.restart))
        val programme = main.await<ProgramPlaybackFragment>()
        AppUnderTest.assertPlays(main, current.id, programme)
        // A position under 60 000 ms, one minute, shows that playback began at the programme's
        // start and not at the live point.
        assertTrue("not from the start", AppUnderTest.player(main)!!.currentPosition < 60_000)
    }

    @Test
    fun anAudioLanguageChosenInThePlayerIsKeptForTheChannel() {
        val (main, playback) = playing()
        AppUnderTest.assertPlays(main, "tv-1", playback)
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The subtitles button opens the track dialog, which also lists the audio languages.
        SimpleUi.clickOn(main.await<TvPlaybackController>().requireView().findViewById(R.id.subtitles))
        main.await<TrackSelectionDialogFragment>()
        main.click("German")
        // The language of the first format in the selected audio group, or null while there is no
        // player or no selected audio track.
        fun audio() = AppUnderTest.player(main)?.currentTracks?.groups?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }?.getTrackFormat(0)?.language
        waitFor("German sound") { audio() == "de" }
        // Zapping away and back must bring German back, so the choice is kept per channel and not
        // only for the stream that was playing.
        main.press(KeyEvent.KEYCODE_DPAD_UP)
        waitFor("another channel") { playback.currentlyPlayingChannel.value?.id != "tv-1" }
        main.press(KeyEvent.KEYCODE_DPAD_DOWN)
        AppUnderTest.assertPlays(main, "tv-1", playback)
        waitFor("German sound again") { audio() == "de" }
    }

    @Test
    fun aChannelChosenInThePlayersChannelListPlays() {
        val (main, playback) = playing()
        // Left in the player opens its channel list over the playback.
        main.press(KeyEvent.KEYCODE_DPAD_LEFT)
        main.await<PlaybackCatalogFragment>()
        // Either key hint is accepted, since which one shows depends on which panel holds the
        // focus.
        waitFor("the key hints") { main.shows(main.getString(R.string.select_channel)) || main.shows(main.getString(R.string.select_list)) }
        val channel = main.assertOnScreen("Sport One")
        // The playlists are a panel beside the channels.
        val playlist = main.assertOnScreen(main.getString(R.string.favorites))
        // The playlist's right edge lies at or left of the channel's left edge, so the two panels
        // sit side by side without overlapping.
        assertTrue(Rect().also(playlist::getGlobalVisibleRect).right <= Rect().also(channel::getGlobalVisibleRect).left)
        // The list has channels, so it does not say it has none.
        assertFalse(main.shows(main.getString(R.string.empty_tv_playlist)))
        main.click("Sport One")
        AppUnderTest.assertPlays(main, "tv-2", playback)
    }

    @Test
    fun channelSearchFindsByName() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.tv_channels))
        main.click(main.getString(R.string.search))
        val search = main.await<ChannelsSearchFragment>().requireView()
        // Setting the text is enough to start the search; no key or button press follows.
        search.findViewById<TextView>(R.id.searchInput)!!.text = "Sport"
        main.awaitText("Sport One")
        assertFalse(main.shows("News 24"))
        // The found channel's card fits in the results list.
        val results = search.findViewById<RecyclerView>(R.id.channelsList)!!
        // The list's height reaching at least the first card's bottom means the card is not cut
        // off at the list's edge.
        assertTrue(results.height >= results.getChildAt(0).bottom)
        // A name that matches no channel must bring up the empty-search message.
        search.findViewById<TextView>(R.id.searchInput)!!.text = "Nowhere TV"
        main.awaitText(main.getString(R.string.empty_search))
    }

    @Test
    fun radioPlaylistsAndSearchShow() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.radio))
        main.await<RadioCatalogFragment>()
        main.assertOnScreen("Music")
        main.click(main.getString(R.string.search))
        val search = main.await<RadioChannelsSearchFragment>().requireView()
        val input = search.findViewById<TextView>(R.id.searchInput)!!
        // The lowercase query is expected to find Pop FM, so the test asserts that the search
        // ignores case.
        input.text = "pop"
        val found = main.assertOnScreen("Pop FM")
        assertFalse(main.shows("Talk Radio"))
        // The found station's name lies clear of the search box.
        val box = Rect().also(input::getGlobalVisibleRect)
        // Rect.intersects is false only when the two screen rectangles share no area.
        assertFalse(Rect.intersects(box, Rect().also(found::getGlobalVisibleRect)))
        input.text = "zzq"
        main.assertOnScreen(main.getString(R.string.empty_search))
    }

    /** The programme guide opened from the playing channel's overlay, its programmes shown. */
    private fun guide(premium: Boolean = false): Pair<MainActivity, RecyclerView> {
        val (main, _) = playing(premium)
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The guide button sits inside the overlay that the OK press opened.
        val open = main.await<TvPlaybackController>().requireView().findViewById<android.view.View>(R.id.openEpg)!!
        // The button shows once the overlay has loaded its channel; a click before that opens nothing.
        waitFor("the guide button") { open.isShown }
        SimpleUi.assertOnScreen(open)
        SimpleUi.clickOn(open)
        val programs = main.await<ProgramGuideDialogFragment>().requireView().findViewById<RecyclerView>(R.id.programList)!!
        // A list with a height and at least one child has been laid out with programme rows.
        waitFor("programmes shown") { programs.height > 0 && programs.childCount > 0 }
        return main to programs
    }

    @Test
    fun theGuideShowsTheChannelsProgrammes() {
        val (main, programs) = guide()
        main.awaitText("World Report")
        // It opens at the live programme, whole on the screen; the first row shown lies whole below the dates, none
        // under them (but when the live programme is the day's last, the list ends with it whole).
        waitFor("the live programme") { programs.children.any { it.isActivated } }
        // The live programme's row is the one marked as activated.
        val live = programs.children.first { it.isActivated }
        SimpleUi.assertOnScreen(live)
        val dates = main.await<ProgramGuideDialogFragment>().requireView().findViewById<android.view.View>(R.id.datesList)!!
        // Returns a view's top edge in screen pixels.
        val top = { view: android.view.View -> IntArray(2).also(view::getLocationOnScreen)[1] }
        // The check is skipped when the live row is the last item: with 20 items and the live one
        // at position 19, 19 < 19 is false.
        if (programs.getChildAdapterPosition(live) < programs.adapter!!.itemCount - 1)
            // The first child whose bottom is above 0 is the first row at least partly inside the
            // list.
            waitFor("the first programme row below the dates") { top(programs.children.first { it.bottom > 0 }) >= top(dates) + dates.height }
        // Today, the chosen day, is marked among the dates.
        assertNotEquals(Color.TRANSPARENT, ((main.assertOnScreen(SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date())).parent as android.view.View).background.current as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun theGuideOpenedWithTheRemoteMarksTheFocusedProgramme() {
        val (main, _) = playing()
        // remote takes the window out of touch mode, so the overlay's buttons take D-pad focus.
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val open = main.await<TvPlaybackController>().requireView().findViewById<android.view.View>(R.id.openEpg)!!
        waitFor("the guide button") { open.isShown }
        // Up to eight Right presses, stopping as soon as the guide button holds the focus.
        repeat(8) { if (!open.isFocused) main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue("the guide button focused", open.isFocused)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val guide = main.await<ProgramGuideDialogFragment>()
        // A TV box's windows are all out of touch mode, the guide's too.
        AppUnderTest.remoteMode(guide.requireDialog().window!!.decorView)
        val programs = guide.requireView().findViewById<RecyclerView>(R.id.programList)!!
        waitFor("the live programme focused") { programs.children.any { it.isActivated && it.hasFocus() } }
        val live = programs.children.first { it.isActivated }
        // Reads the solid colour of the row's background in its current state.
        val fill = { row: android.view.View -> (row.background.current as GradientDrawable).color!!.defaultColor }
        // A row that is neither the live one nor the one that focus moves to next.
        val other = programs.children.first { !it.hasFocus() && Math.abs(programs.getChildAdapterPosition(it) - programs.getChildAdapterPosition(live)) > 1 }
        val focused = fill(live)
        assertNotEquals(fill(other), focused)
        // The focused fill must also differ from the title's text colour, or the title would not
        // show against it.
        assertNotEquals(focused, live.findViewById<TextView>(R.id.title)!!.currentTextColor)
        // Down to the next programme (Up when the live one is the day's last).
        val position = programs.getChildAdapterPosition(live)
        // When the live programme is the last item there is no next row, so the test moves Up to
        // the one before.
        val last = position == programs.adapter!!.itemCount - 1
        main.remote(if (last) KeyEvent.KEYCODE_DPAD_UP else KeyEvent.KEYCODE_DPAD_DOWN)
        // The neighbouring row is expected to be bound already, since it sits next to the row on
        // screen.
        val next = programs.findViewHolderForAdapterPosition(if (last) position - 1 else position + 1)!!.itemView
        waitFor("the next programme focused") { next.hasFocus() }
        // The focus fill moves with the focus to the new row, and the live row falls back to the
        // ordinary fill.
        assertEquals(focused, fill(next))
        assertNotEquals(focused, next.findViewById<TextView>(R.id.title)!!.currentTextColor)
        assertEquals(fill(other), fill(live))
    }

    @Test
    fun theGuidesLiveButtonPlaysTheChannel() {
        val (main, _) = guide()
        val playback = main.await<TvPlaybackFragment>()
        // Clicks the live button once it is shown whole on the screen.
        SimpleUi.clickOn(main.assertOnScreen(main.getString(R.string.jump_to_live)))
        // The guide must close before the test checks that the channel plays.
        waitFor("the guide closed") { SimpleUi.fragments(main.supportFragmentManager).none { it is ProgramGuideDialogFragment } }
        AppUnderTest.assertPlays(main, "tv-1", playback)
    }

    /** The first programme of the day [days] from today, chosen in the guide's dates and scrolled into view. */
    private fun MainActivity.firstProgramme(programs: RecyclerView, days: Int): TvChannelProgram {
        // Each day is 86 400 000 ms, so -1 gives this time yesterday and 1 this time tomorrow; the
        // L keeps the product a Long.
        val date = Date(System.currentTimeMillis() + days * 86_400_000L)
        click(SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date))
        // Reads the adapter's items afresh on each call, so the waits below see the list that the
        // date click loaded.
        val items = { (programs.adapter as ItemManager<*>).getItems().map { it as TvChannelProgram } }
        // the day's last programme starts that day (late in the evening the one on now runs into tomorrow's list)
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Waits until the last programme starts on the chosen day: its yyyyMMdd form must equal
        // the date's, which shows that the list has switched days.
        waitFor("that day's programmes") { items().lastOrNull()?.let { day.format(it.start) == day.format(date) } == true }
        // Scrolls to the top so the first programme's row is laid out for the click that follows.
        programs.scrollToPosition(0)
        return items().first()
    }

    @Test
    fun aPastProgrammeChosenInTheGuidePlaysAsCatchup() {
        val (main, programs) = guide(premium = true)
        // Yesterday's programmes are all past, inside the channel's catch-up window.
        val first = main.firstProgramme(programs, -1)
        // Clicks by title, which reaches the first shown row with that title.
        main.click(first.title)
        // the schedule repeats its titles: the cell clicked is the first one so titled, not always the day's first
        val programme = main.await<ProgramPlaybackFragment>()
        // The programme that plays is matched through the programId argument of the playback
        // fragment, not taken to be the day's first.
        val clicked = (programs.adapter as ItemManager<*>).getItems().map { it as TvChannelProgram }.first { it.id == programme.requireArguments().getString("programId") }
        assertEquals(first.title, clicked.title)
        // The clicked past programme is expected to play on its own, as catch-up.
        AppUnderTest.assertPlays(main, clicked.id, programme)
    }

    @Test
    fun aProgrammeIsRecordedFromTheGuidesLongPress() {
        val (main, programs) = guide(premium = true)
        // Tomorrow's first programme lies in the future, so it can be set for recording.
        val first = main.firstProgramme(programs, 1)
        // The long press opens the programme's options, where the record entry is clicked.
        main.longPress(first.title)
        main.click(main.getString(R.string.record_program))
        // the schedule repeats its titles: the cell long-pressed is the first one so titled, not always the day's first
        waitFor("the recording stored") { TvRepository.getInstance(main).recordedTvPrograms.blockingFirst().any { it.itemPopulated?.title == first.title } }
    }

    @Test
    fun theLiveProgrammesOptionsOpenMultiscreenWithTheChannel() {
        val (main, programs) = guide()
        // The guide goes to the programme on now, whatever the hour: it is focused and on the screen.
        waitFor("the live programme focused") { programs.children.any { it.isActivated && it.hasFocus() } }
        val live = programs.children.first { it.isActivated }
        SimpleUi.assertOnScreen(live)
        // The live row takes a long press directly; performLongClick returns true when the press
        // was handled.
        assertTrue(live.performLongClick())
        main.click(main.getString(R.string.play_in_multiscreen))
        val multiscreen = main.await<MultiScreenFragment>()
        // A non-null source for the slot holding the audio focus shows that the channel has loaded
        // into multiscreen.
        waitFor("the channel in multiscreen") { multiscreen.getSource(multiscreen.currentAudioFocus) != null }
    }
}
