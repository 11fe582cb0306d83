/*
 * Robolectric tests drive the Ellas TV UI with key presses, clicks and remote-mode focus moves,
 * then check which fragment resumes and what the player plays. Many tests start from liveNews24,
 * which launches the app, waits for home and News 24, presses one key and returns the activity
 * with the resumed live playback fragment. Premium launches are used where restart, catch-up or
 * recording is exercised. The assertions pair channel ids tv-1, tv-2 and tv-3 with News 24, Sport
 * One and Kinderkanal. Each step awaits the screen, text or model value that the next step acts
 * on, so the order of the steps matters.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp.clickable
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.ellas.EllasApp.roots
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.google.android.exoplayer2.C
import com.belvofen.webtv.client.ellas.EllasApp.shows
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every test runs with MainApplication and the qualifiers in EllasApp.TV, so resources resolve for
 * that configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class LiveTvTest {
    /** From the start, home's live key plays the first channel, News 24. */
    private fun liveNews24(premium: Boolean = false): Pair<MainActivity, TvChannelPlaybackFragment> {
        // premium is passed straight to launch; the restart, catch-up and recording tests ask for
        // true.
        val activity = EllasApp.launch(premium = premium)
        activity.await<HomeFragment>()
        activity.awaitText("News 24")
        // The key is sent only after News 24 is shown, so home already holds its channels when the
        // key arrives.
        activity.press(302)
        // The fragment is returned alongside the activity because later channel changes are
        // asserted on this same instance.
        return activity to activity.await<TvChannelPlaybackFragment>()
    }

    @Test
    fun homeShowsChannelsAndOpensOne() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        // The channels row lies below the preview until the user goes down to it.
        repeat(5) { if (!activity.shows("Sport One")) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN); AppUnderTest.idleUntil(2) { activity.shows("Sport One") } } }
        activity.onScreen("Sport One")
        activity.click("Sport One")
        // Sport One must play as tv-2 in the playback fragment that resumes after the click.
        AppUnderTest.assertPlays(activity, "tv-2", activity.await<TvChannelPlaybackFragment>())
    }

    @Test
    fun channelCatalogOpensTheChosenChannel() {
        val activity = EllasApp.launch()
        // The next line awaits TvCatalogFragment, so the test fails unless this key leads to it.
        activity.press(305)
        activity.await<TvCatalogFragment>()
        // The channels stand side by side in one row of the grid.
        val tops = listOf("News 24", "Sport One", "Kinderkanal").map { IntArray(2).also(activity.onScreen(it)::getLocationOnScreen)[1] }
        // Equal tops such as [120, 120, 120] give one distinct value; a grid that wrapped onto two
        // rows would give two or more.
        assertEquals(1, tops.distinct().size)
        activity.click("Kinderkanal")
        AppUnderTest.assertPlays(activity, "tv-3", activity.await<TvChannelPlaybackFragment>())
    }

    @Test
    fun catalogGenreTabListsOnlyItsChannels() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        activity.click(activity.getString(R.string.genres))
        // Documentary appearing shows that the Genres content has loaded before the presence
        // checks below run.
        activity.awaitText("Documentary")
        assertTrue(activity.shows("News 24"))
        // News 24 is shown and Sport One is not, so the tab lists only part of the channels.
        assertFalse(activity.shows("Sport One"))
    }

    @Test
    fun catalogTabsAreReachedWithTheRemote() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        val root = activity.window.decorView
        // Remote mode is set before any D-pad key, because focus moves are what the test checks.
        AppUnderTest.remoteMode(root)
        // The test waits until the focused view's only text is News 24, so the Up and Right
        // presses start from the first channel.
        AppUnderTest.idleUntil(5) { root.findFocus()?.let(EllasApp::texts) == listOf("News 24") }
        // From the first channel, Up and Right reach the tabs and choose Categories; focus stays on the tab.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_UP)
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_RIGHT)
        // idleUntil returns false on timeout instead of failing, so assertTrue turns a timeout
        // into a failure.
        assertTrue(AppUnderTest.idleUntil(5) { root.findFocus()?.let(EllasApp::texts) == listOf(activity.getString(R.string.categories)) })
        activity.awaitText("Sports")
        // Sports shows only when the Categories content is displayed, which proves the tab was
        // chosen and not merely focused.
        activity.onScreen("Sports")
    }

    @Test
    fun catalogTabFollowsTheChoiceAfterComingBackFromAChannel() {
        val activity = EllasApp.launch()
        activity.press(305)
        // The catalog instance is kept so its isVisible can be checked after the player has been
        // left.
        val catalog = activity.await<TvCatalogFragment>()
        activity.click("Sport One")
        AppUnderTest.assertPlays(activity, "tv-2", activity.await<TvChannelPlaybackFragment>())
        // Back (the first one hides the player's controls) shows the catalog again, in a new view.
        repeat(3) { if (!catalog.isVisible) { AppUnderTest.remote(activity.window.decorView, KeyEvent.KEYCODE_BACK); AppUnderTest.idleUntil(3) { catalog.isVisible } } }
        // If the Back presses did not bring the catalog back, this fails with a named reason.
        EllasApp.waitFor("the catalog back") { catalog.isVisible }
        activity.click(activity.getString(R.string.genres))
        activity.awaitText("Documentary")
        // Down leaves the tabs for the channels: the chosen tab keeps its underline, the others have none.
        AppUnderTest.remote(activity.window.decorView, KeyEvent.KEYCODE_DPAD_DOWN)
        // The Genres and All channels labels are listed in that order, matching the expected
        // [true, false] below.
        val tabs = listOf(R.string.genres, R.string.all_channels_ellas).map { activity.onScreen(activity.getString(it)) }
        // Focus must leave both tabs before the underlines are compared.
        EllasApp.waitFor("focus out of the tabs") { tabs.none { it.hasFocus() } }
        EllasApp.waitFor("only the Genres tab underlined") { tabs.map(EllasApp::underlined) == listOf(true, false) }
    }

    @Test
    fun channelOfALanguageRowKeepsItsLanguage() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        activity.click(activity.getString(R.string.languages))
        // German appearing shows that the language rows are laid out before Kinderkanal is
        // clicked.
        activity.awaitText("German")
        // Kinderkanal, the first channel of the second row (German).
        activity.click("Kinderkanal")
        val playback = activity.await<TvChannelPlaybackFragment>()
        AppUnderTest.assertPlays(activity, "tv-3", playback)
        // The channel list opens on the German channels, not the English ones.
        activity.footerButton(playback, "Channel list").performClick()
        // CatalogFragment shows as a dialog, so its texts are read from the dialog window's
        // decorView and not the activity's.
        val catalog = activity.await<CatalogFragment>()
        EllasApp.waitFor("the German channels") { EllasApp.texts(catalog.dialog!!.window!!.decorView).contains("Kinderkanal") }
        // The list holds Kinderkanal and not Sport One, so it keeps the language row the channel
        // came from.
        assertFalse(EllasApp.texts(catalog.dialog!!.window!!.decorView).contains("Sport One"))
    }

    @Test
    fun digitsTuneAChannelByNumber() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.press(KeyEvent.KEYCODE_9)
        // The second digit is sent only once a toast shows, so both digits reach the same number
        // entry.
        EllasApp.waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        activity.press(KeyEvent.KEYCODE_2)
        // The two digits together must tune tv-2.
        AppUnderTest.assertPlays(activity, "tv-2", activity.await<TvChannelPlaybackFragment>())
    }

    @Test
    fun liveChannelPlaysWithItsProgramme() {
        val (activity, playback) = liveNews24()
        // News 24 is awaited again on the playback screen before the play check.
        activity.awaitText("News 24")
        AppUnderTest.assertPlays(activity, "tv-1", playback)
    }

    @Test
    fun programmeShownAgainAfterOneLookupFailed() {
        val (activity, playback) = liveNews24()
        // A first programme is awaited so that the later null is a change caused by the lookup and
        // not the starting state.
        EllasApp.waitFor("programme") { playback.model.currentProgram.value != null }
        // A lookup that fails: the guide has no channel of that id.
        playback.model.currentChannelId.onNext("tv-none")
        EllasApp.waitFor("no programme") { playback.model.currentProgram.value == null }
        // Down from a channel not in the list goes to the last one, Kinderkanal.
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        AppUnderTest.assertPlays(activity, "tv-3", playback)
        // The programme must follow the new channel, so one failed lookup does not stop the
        // lookups after it.
        EllasApp.waitFor("Kinderkanal's programme") { playback.model.currentProgram.value?.channelId == "tv-3" }
    }

    @Test
    fun catchUpReloadedWhileLoadingShowsLoading() {
        val (activity, live) = liveNews24(premium = true)
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        // restart is clicked only after a current programme exists, hence the wait above.
        live.requireView().findViewById<android.view.View>(R.id.restart)!!.performClick()
        val catchUp = activity.await<TvProgramPlaybackFragment>()
        // The catch-up model must hold its programme before reloads are started.
        EllasApp.waitFor("programme") { catchUp.model.tvProgram.value != null }
        val seen = mutableListOf<Boolean>()
        // observeForever delivers the current value at once, and clear drops it so only values
        // from the two reloads are kept.
        catchUp.model.isLoading.observeForever { seen += it }
        seen.clear()
        // The second load starts while the first is still on its way.
        catchUp.model.reload()
        catchUp.model.reload()
        // This runs queued main-thread work, so posted isLoading values reach the observer before
        // the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The first value seen must be true: [true, false] passes, while [false] or an empty list
        // fails.
        assertEquals(true, seen.firstOrNull())
    }

    @Test
    fun channelUpZapsToTheNextChannel() {
        val (activity, playback) = liveNews24()
        AppUnderTest.assertPlays(activity, "tv-1", playback)
        activity.press(KeyEvent.KEYCODE_CHANNEL_UP)
        // The same playback fragment switches to tv-2; no new fragment is awaited.
        AppUnderTest.assertPlays(activity, "tv-2", playback)
    }

    @Test
    fun guideListsTheProgrammes() {
        val activity = EllasApp.launch()
        // The next line awaits EPGFragment, so this key must lead to the guide.
        activity.press(306)
        activity.await<EPGFragment>()
        // Morning News appearing proves the guide filled its programmes.
        activity.awaitText("Morning News")
    }

    @Test
    fun guideIsWalkedAndLeftWithTheRemote() {
        val (activity, playback) = liveNews24()
        // The guide is opened from the live player's footer, so Back can later return to the
        // player.
        activity.footerButton(playback, activity.getString(R.string.program_guide)).performClick()
        // The guide's root view is kept so that, once the guide is left, its isShown can be
        // checked as false.
        val guide = activity.await<EPGFragment>().requireView()
        activity.awaitText("Morning News")
        val root = activity.window.decorView
        AppUnderTest.remoteMode(root)
        // focusIn may send a key, then waits up to five seconds for focus to be a direct child of
        // the group with that id. indexOfChild gives -1 for any other view, so focus nested deeper
        // would not count.
        fun focusIn(id: Int, key: Int? = null): Boolean {
            key?.let { AppUnderTest.remote(root, it) }
            return AppUnderTest.idleUntil(5) { guide.findViewById<android.view.ViewGroup>(id)!!.indexOfChild(root.findFocus()) >= 0 }
        }
        // Left from the programmes reaches the channels; OK on Sport One shows its programmes.
        assertTrue(focusIn(R.id.programs))
        assertTrue(focusIn(R.id.channels, KeyEvent.KEYCODE_DPAD_LEFT))
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_DOWN)
        // Down from the first channel reaches Sport One, and OK chooses it; Football Live shows
        // that its programmes loaded.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_CENTER)
        activity.awaitText("Football Live")
        // Back walks out: programmes, dates, channels, then the player.
        assertTrue(focusIn(R.id.programs, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(focusIn(R.id.datesList, KeyEvent.KEYCODE_BACK))
        assertTrue(focusIn(R.id.channels, KeyEvent.KEYCODE_BACK))
        AppUnderTest.remote(root, KeyEvent.KEYCODE_BACK)
        // The player is visible and the kept guide view is no longer shown.
        EllasApp.waitFor("the player back") { playback.isVisible && !guide.isShown }
    }

    @Test
    fun guideBackFromADayWithoutProgrammesGoesToTheDates() {
        val activity = EllasApp.launch()
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        val view = guide.requireView()
        activity.awaitText("Morning News")
        val root = activity.window.decorView
        AppUnderTest.remoteMode(root)
        fun focusIn(id: Int, key: Int? = null): Boolean {
            key?.let { AppUnderTest.remote(root, it) }
            return AppUnderTest.idleUntil(5) { view.findViewById<android.view.ViewGroup>(id)!!.indexOfChild(root.findFocus()) >= 0 }
        }
        // Focus starts in the programmes before the first Back.
        assertTrue(focusIn(R.id.programs))
        // Back from the programmes moves focus to the dates.
        assertTrue(focusIn(R.id.datesList, KeyEvent.KEYCODE_BACK))
        // A week on, past the schedule: no programmes, only the go-to-channels button, which Back leaves for the dates.
        repeat(7) { AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_RIGHT) }
        // OK chooses the date that the seven Right presses reached.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_CENTER)
        EllasApp.waitFor("the go-to-channels button") { guide.binding.goToChannels.isShown }
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_DOWN)
        // Down must land on the button, because the empty programme list has nothing to focus.
        EllasApp.waitFor("focus on the go-to-channels button") { guide.binding.goToChannels.isFocused }
        // Back from the button returns focus to the dates.
        assertTrue(focusIn(R.id.datesList, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun guideDatesSelectTodayAndShowEachDateOnce() {
        val activity = EllasApp.launch()
        activity.press(306)
        val guide = activity.await<EPGFragment>().requireView()
        // The dates list is kept so its item count and children can be read.
        val dates = guide.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.datesList)!!
        // The months before and after today load as the list is laid out.
        EllasApp.waitFor("other months") { dates.adapter!!.itemCount > 3 * 31 }
        for (id in listOf(R.id.programs, R.id.channels, R.id.datesList)) {
            val list = guide.findViewById<android.view.View>(id)!!
            // Each of the three lists needs a height and some visible part of the screen.
            assertTrue(list.height > 0 && list.getGlobalVisibleRect(android.graphics.Rect()))
        }
        val shown = (0 until dates.childCount).map { dates.getChildAt(it) }
        // Today is formatted as dd/MM/yyyy, the form compared with each date item's last text.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // Exactly one shown item is selected, and its last text is today.
        assertEquals(listOf(today), shown.filter { it.isSelected }.map { EllasApp.texts(it).last() })
        val texts = shown.map { EllasApp.texts(it).last() }
        // No date text repeats among the shown items, so loaded months do not overlap.
        assertEquals(texts.distinct(), texts)
    }

    @Test
    fun guidePlaysAPastProgrammeAsCatchUp() {
        val activity = EllasApp.launch(premium = true)
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        // The programmes must exist before a date is clicked.
        EllasApp.waitFor("programmes") { guide.model.programs.value.orEmpty().isNotEmpty() }
        // Yesterday's programmes have all ended, within the catch-up window.
        activity.click(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000)))
        val programs = guide.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.programs)!!
        EllasApp.waitFor("yesterday's programmes") {
            // Both must hold: every model programme has ended, and the adapter shows that same
            // list, so a row's position indexes the model correctly.
            guide.model.programs.value.orEmpty().all { it.stop.time < System.currentTimeMillis() } &&
                (programs.adapter as RecyclerViewAdapter).currentList == guide.model.programs.value
        }
        val shown = programs.getChildAt(0)
        // The first child's adapter position indexes the model's list, which is valid because the
        // adapter's list equals it.
        val program = guide.model.programs.value!![programs.getChildAdapterPosition(shown)]
        shown.performClick()
        // The ended programme plays by its own id in TvProgramPlaybackFragment.
        AppUnderTest.assertPlays(activity, program.id, activity.await<TvProgramPlaybackFragment>())
    }

    @Test
    fun catalogOverlaySwitchesTheChannel() {
        val (activity, playback) = liveNews24()
        // The tvList view opens the CatalogFragment overlay over the player.
        playback.requireView().findViewById<android.view.View>(R.id.tvList)!!.performClick()
        activity.await<CatalogFragment>()
        activity.click("Sport One")
        // The existing playback fragment now plays tv-2, so the overlay switched channel in place.
        AppUnderTest.assertPlays(activity, "tv-2", playback)
    }

    @Test
    fun catalogOverlayClosesOnTheSecondEndPressOnly() {
        val (activity, playback) = liveNews24()
        playback.requireView().findViewById<android.view.View>(R.id.tvList)!!.performClick()
        val catalog = activity.await<CatalogFragment>()
        activity.awaitText("Sport One")
        AppUnderTest.remote(activity.roots().first(), KeyEvent.KEYCODE_DPAD_RIGHT)
        // Idling runs the work from the first press, so the check below sees its full effect.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // After one Right press, the dialog must still be added and showing.
        assertTrue("one press closed the catalog", catalog.isAdded && catalog.dialog!!.isShowing)
        AppUnderTest.remote(activity.roots().first(), KeyEvent.KEYCODE_DPAD_RIGHT)
        // The second Right press removes the fragment.
        EllasApp.waitFor("the catalog closed") { !catalog.isAdded }
    }

    @Test
    fun catalogOverlayLeftWithBackFromItsFirstPage() {
        val (activity, playback) = liveNews24()
        playback.requireView().findViewById<android.view.View>(R.id.tvList)!!.performClick()
        val catalog = activity.await<CatalogFragment>()
        activity.awaitText("Sport One")
        // Left from the channels goes back to the first page, the catalog's lists.
        val window = catalog.dialog!!.window!!.decorView
        // While the pager is not on page 0, the lambda presses Left and returns false, so it keeps
        // pressing until currentItem is 0 or the wait times out.
        EllasApp.waitFor("the first page") { catalog.binding.viewPager.currentItem == 0 || false.also { AppUnderTest.remote(window, KeyEvent.KEYCODE_DPAD_LEFT) } }
        AppUnderTest.remote(window, KeyEvent.KEYCODE_BACK)
        EllasApp.waitFor("the catalog closed") { !catalog.isAdded }
        // Leaving with Back keeps tv-1 playing in the same fragment.
        AppUnderTest.assertPlays(activity, "tv-1", playback)
    }

    @Test
    fun restartPlaysTheProgrammeFromItsStart() {
        val (activity, live) = liveNews24(premium = true)
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        live.requireView().findViewById<android.view.View>(R.id.restart)!!.performClick()
        // The programme id is read after the click; the live model must still hold it when it is
        // read.
        AppUnderTest.assertPlays(activity, live.model.currentProgram.value!!.id, activity.await<TvProgramPlaybackFragment>())
    }

    @Test
    fun catchUpPlayedToItsEndGoesLive() {
        val (activity, live) = liveNews24(premium = true)
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        // The programme is captured so its id can be compared with what the catch-up player plays.
        val program = live.model.currentProgram.value!!
        // The restart is reached through the footer button labelled ellas_restart, not the restart
        // view id.
        activity.footerButton(live, activity.getString(R.string.ellas_restart)).performClick()
        AppUnderTest.assertPlays(activity, program.id, activity.await<TvProgramPlaybackFragment>())
        // The seek lands one second before the end, so playback finishes soon after.
        AppUnderTest.player(activity)!!.let { it.seekTo(it.duration - 1000) }
        // Its end goes on into the channel live, with no error on the way.
        AppUnderTest.assertPlays(activity, "tv-1", activity.await<TvChannelPlaybackFragment>())
    }

    @Test
    fun catchUpGuideDialogPlaysAProgrammeOfAnotherDay() {
        val (activity, live) = liveNews24(premium = true)
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        live.requireView().findViewById<android.view.View>(R.id.restart)!!.performClick()
        val catchUp = activity.await<TvProgramPlaybackFragment>()
        EllasApp.waitFor("programme") { catchUp.model.tvProgram.value != null }
        // The settings button must be on screen as well, although only the guide button is
        // clicked.
        activity.onScreen("the settings button", catchUp.requireView().findViewById(R.id.settings))
        activity.onScreen("the guide button", catchUp.requireView().findViewById(R.id.epg)).performClick()
        val guide = activity.await<EpgDialogFragment>()
        // The catchup_tv text shows that the dialog has rendered before its dates are read.
        activity.awaitText(activity.getString(R.string.catchup_tv))
        val dates = guide.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dates)!!
        // The adapter is indexed by position below to read the Date held at each place.
        val adapter = dates.adapter as RecyclerViewAdapter
        // Going up the dates loads the months before, in front of the loaded ones.
        repeat(4) {
            // Each round saves the count, scrolls to the first date and waits for more items, so
            // four rounds need four earlier loads.
            val count = adapter.itemCount
            dates.scrollToPosition(0)
            EllasApp.waitFor("an earlier month") { adapter.itemCount > count }
        }
        // A condition that never holds makes idleUntil run for the whole second, letting the list
        // settle after the loads.
        AppUnderTest.idleUntil(1) { false }
        activity.onScreen("the dates", dates)
        // Each date shown is the one the list holds at its place, and they run in order.
        val format = SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault())
        // Only shown children count, and they are sorted by adapter position because child order
        // need not match position order.
        val shown = (0 until dates.childCount).map { dates.getChildAt(it) }.filter { it.isShown }.sortedBy { dates.getChildAdapterPosition(it) }
        // Each child's single text must equal its position's Date, formatted as day name plus
        // dd/MM/yyyy.
        assertEquals(shown.map { format.format(adapter[dates.getChildAdapterPosition(it)] as Date) }, shown.map { EllasApp.texts(it).single() })
        val days = shown.map { adapter[dates.getChildAdapterPosition(it)] as Date }
        // Dates sorted ascending equal the shown order, so the months loaded in front are not
        // reversed.
        assertEquals(days.sorted(), days)
        // Another day: yesterday.
        val yesterday = format.format(Date(System.currentTimeMillis() - 86_400_000))
        // first throws if yesterday is not loaded; the scroll brings its item into view for the
        // click.
        dates.scrollToPosition((0 until adapter.itemCount).first { format.format(adapter[it] as Date) == yesterday })
        activity.onScreen(yesterday)
        activity.click(yesterday)
        // Days are compared as dd/MM/yyyy, so clock times do not matter.
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val programs = guide.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.programs)!!
        EllasApp.waitFor("yesterday's programmes") {
            // The list is non-empty, has no programme starting today, and the adapter shows the
            // model's list.
            guide.model.program.value.orEmpty().let { it.isNotEmpty() && it.none { p -> day.format(p.start) == day.format(Date()) } } &&
                (programs.adapter as RecyclerViewAdapter).currentList == guide.model.program.value
        }
        // The first child whose visible rectangle is as tall as the row is picked, so the row
        // clicked is wholly shown.
        val row = (0 until programs.childCount).map(programs::getChildAt).first { row ->
            android.graphics.Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height }
        }
        val program = guide.model.program.value!![programs.getChildAdapterPosition(row)]
        // The programme title must be on screen inside that row before it is clicked.
        activity.onScreen(program.title, EllasApp.find(row, program.title))
        row.performClick()
        // The programme plays in the existing catch-up fragment and not in a new one.
        AppUnderTest.assertPlays(activity, program.id, catchUp)
    }

    @Test
    fun guideOptionsRecordAndOpenMultiscreen() {
        val activity = EllasApp.launch(premium = true)
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        EllasApp.waitFor("programmes") { guide.model.programs.value.orEmpty().isNotEmpty() }
        // selectedProgram is read once programmes exist; its title finds the cell to long-press.
        val program = guide.model.selectedProgram.value!!
        // The first long-clickable view with that title is long-pressed to open the options.
        activity.clickable(program.title) { it.isLongClickable }.performLongClick()
        activity.click(activity.getString(R.string.record_program))
        // the schedule repeats its titles: the cell long-pressed is the first one so titled, not always the selected one
        EllasApp.waitFor("recorded") { TvRepository.getInstance(EllasApp.app).recordedTvPrograms.blockingFirst().any { it.itemPopulated?.title == program.title } }
    }

    @Test
    fun guideOptionOpensMultiscreen() {
        val activity = EllasApp.launch()
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        EllasApp.waitFor("programmes") { guide.model.programs.value.orEmpty().isNotEmpty() }
        // The same long press as above opens the options, here without premium.
        activity.clickable(guide.model.selectedProgram.value!!.title) { it.isLongClickable }.performLongClick()
        activity.click(activity.getString(R.string.play_in_multiscreen))
        // The multiscreen option must resume MultiScreenFragment.
        activity.await<com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment>()
    }

    /** The live footer's button labelled [word], the controls brought back by OK when hidden, wholly on the screen. */
    private fun MainActivity.footerButton(playback: TvChannelPlaybackFragment, word: String): android.view.View {
        // OK is pressed only if the footer is not shown; != true also covers a null footerView.
        if (playback.footerView?.isShown != true) press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The footer is awaited before the button is looked up, because the press may take effect
        // only after idling.
        EllasApp.waitFor("the footer") { playback.footerView!!.isShown }
        return onScreen(word)
    }

    @Test
    fun footerReachesSubtitlesChannelListMyListAndRecord() {
        val (activity, playback) = liveNews24(premium = true)
        AppUnderTest.assertPlays(activity, "tv-1", playback)
        EllasApp.waitFor("programme") { playback.model.currentProgram.value != null }
        activity.footerButton(playback, activity.getString(R.string.subtitles)).performClick()
        activity.awaitText("English")
        activity.roots().first().findViewById<android.view.View>(R.id.close)!!.performClick()
        // A single root left means the track dialog's window has closed.
        EllasApp.waitFor("the track dialog closed") { activity.roots().size == 1 }
        activity.footerButton(playback, "Channel list").performClick()
        activity.await<CatalogFragment>()
        // Back closes the catalog before the next footer button is sought.
        activity.press(KeyEvent.KEYCODE_BACK)
        activity.footerButton(playback, activity.getString(R.string.add_to_my_list)).performClick()
        // The footer swaps its label, which shows the programme was added.
        EllasApp.waitFor("in my list") { activity.shows(activity.getString(R.string.remove_from_my_list)) }
        // The programme is taken before recording so it can be matched by id in the recorded list.
        val program = playback.model.currentProgram.value!!
        activity.footerButton(playback, activity.getString(R.string.record)).performClick()
        EllasApp.waitFor("recorded") { TvRepository.getInstance(EllasApp.app).recordedTvPrograms.blockingFirst().any { it.itemPopulated?.id == program.id } }
        // The recording leaves tv-1 playing.
        AppUnderTest.assertPlays(activity, "tv-1", playback)
    }

    @Test
    fun subtitleChosenByTheTrackDialogsTabWord() {
        val (activity, playback) = liveNews24()
        AppUnderTest.assertPlays(activity, "tv-1", playback)
        activity.footerButton(playback, activity.getString(R.string.subtitles)).performClick()
        // More than one root means the track dialog has opened; the first root is then taken as
        // the dialog.
        EllasApp.waitFor("the track dialog") { activity.roots().size > 1 }
        val dialog = activity.roots().first()
        // A tab's word shows beside its button while the button has focus.
        fun tab(word: String) {
            // Close, subtitles and audio are tried in order. Each is focused, and the test waits
            // up to a second for the word to have a width within the button's parent. The first
            // button that shows the word is the tab.
            val button = listOf(R.id.close, R.id.subtitles, R.id.audio).map { dialog.findViewById<android.view.View>(it)!! }
                .first { it.requestFocusFromTouch(); AppUnderTest.idleUntil(1) { EllasApp.find(it.parent as android.view.View, word)?.width ?: 0 > 0 } }
            activity.onScreen(word, EllasApp.find(button.parent as android.view.View, word))
            // The button must be on screen before it is clicked.
            activity.onScreen(word, button).performClick()
        }
        tab(activity.getString(R.string.audio))
        activity.onScreen("German")
        tab(activity.getString(R.string.subtitles))
        activity.onScreen("English")
        activity.click("English")
        EllasApp.waitFor("English subtitles") {
            // This passes when a selected text-track group's first format has the language en.
            AppUnderTest.player(activity)!!.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "en" }
        }
    }

    /** The language of the audio track the player plays. */
    private fun audioOf(activity: MainActivity) = AppUnderTest.player(activity)!!.currentTracks.groups
        .filter { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.map { it.getTrackFormat(0).language }.singleOrNull()

    @Test
    fun audioTrackChosenIsKeptForTheChannel() {
        val (activity, playback) = liveNews24()
        AppUnderTest.assertPlays(activity, "tv-1", playback)
        // The subs view in the footer opens the track dialog directly, without going through
        // footerButton.
        playback.footerView!!.findViewById<android.view.View>(R.id.subs)!!.performClick()
        activity.roots().first().findViewById<android.view.View>(R.id.audio)!!.performClick()
        activity.click("German")
        // The test waits until the player's selected audio is de before zapping.
        EllasApp.waitFor("German audio") { audioOf(activity) == "de" }
        activity.press(KeyEvent.KEYCODE_CHANNEL_UP)
        AppUnderTest.assertPlays(activity, "tv-2", playback)
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        AppUnderTest.assertPlays(activity, "tv-1", playback)
        // After going up to tv-2 and back down to tv-1, the audio is still de, so the choice
        // stayed with the channel.
        assertEquals("de", audioOf(activity))
    }
}
