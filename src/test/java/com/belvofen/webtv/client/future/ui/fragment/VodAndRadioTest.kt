/*
 * Covers radio, movies and TV shows end to end: each is opened from the sidebar, and the catalogue
 * items, details screens and playback fragments are checked as they appear. The helpers build on
 * one another. footer finds or opens the player's footer dialog, assertInARowUnder checks the
 * layout of its buttons, and toTheEnd pushes its seek bar to the end. movieDetails and
 * firstShowsDetails carry a test from home to a details screen. Each wait polls the live UI with
 * until, and several waits press a key on each check until the expected focus or state appears.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.SeekBar
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.press
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.remoteMode
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.FutureApp.views
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Radio, movies and TV shows from the sidebar to playback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class VodAndRadioTest {

    @Before
    fun setUp() {
        // Each test starts from a fresh AppUnderTest.start(); unlike the sign-in tests, these do
        // not keep the backend it returns.
        AppUnderTest.start()
    }

    /** The first station of the radio catalog, playing; its id. */
    private fun playFirstStation(main: MainActivity): String {
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.radio)
        val catalog = main.await<RadioCatalogFragment>()
        // The catalogue binds its channels asynchronously, so an empty result here means that
        // loading has not finished yet.
        until(what = "radio channels") { bound<ViewFutureRadioChannelBinding>(catalog.view).isNotEmpty() }
        val station = bound<ViewFutureRadioChannelBinding>(catalog.view).first()
        until(what = "station on screen") { onScreen(station.root) }
        station.root.performClick()
        // Playback is checked against the id bound to the clicked card, so the station that plays
        // must be the one that was chosen.
        AppUnderTest.assertPlays(main, station.item!!.id, main.await<RadioPlaybackFragment>())
        return station.item!!.id
    }

    @Test
    fun aRadioChannelChosenInTheCatalogPlays() {
        playFirstStation(launchSignedIn())
    }

    /** The radio footer's buttons stand in one row: Right from Pause reaches "Add to my list", and OK stores the station. */
    @Test
    fun withTheRemoteTheRadioFootersAddToMyListStoresTheStation() {
        val main = launchPremium()
        val id = playFirstStation(main)
        // The footer is located by its "my list" button, and its root view is the dialog's window
        // that holds the whole button row.
        val footer = footer(main, R.id.myList).rootView
        // The order matters: row[0] is Pause and row[1] is the button that Right must reach from
        // it.
        val row = listOf(R.id.playPause, R.id.myList, R.id.tvList).map { footer.findViewById<MaterialButton>(it)!! }
        // Index 1 of getLocationOnScreen is the y coordinate, so two views with the same top sit
        // in one row.
        fun top(v: View) = IntArray(2).also(v::getLocationOnScreen)[1]
        assertTrue("one row of icons on screen", row.all { onScreen(it) && it.icon != null && top(it) == top(row[0]) })
        AppUnderTest.remoteMode(footer)
        // Focus has to start on Pause, or the single Right press below would land on some other
        // button.
        until(what = "Pause focused") { footer.findFocus() == row[0] }
        AppUnderTest.remote(footer, KeyEvent.KEYCODE_DPAD_RIGHT)
        // Its text must still read "Add to my list", so the station is not yet stored before OK is
        // pressed.
        until(what = "\"Add to my list\" focused") { footer.findFocus() == row[1] && texts(row[1]) == listOf(app.getString(R.string.add_to_my_list)) }
        AppUnderTest.remote(footer, KeyEvent.KEYCODE_DPAD_CENTER)
        // The favourite flag is read through blockingFirst on each check, until the press of OK
        // has stored the station.
        until(what = "the station in my list") { RadioRepository.getInstance(app).isRadioChannelFavorite(id).blockingFirst() }
    }

    @Test
    fun aMovieOpensItsDetailsAndPlays() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        until(what = "movies") { bound<ViewFutureMovieBinding>(catalog.view).isNotEmpty() }
        val movie = bound<ViewFutureMovieBinding>(catalog.view).first()
        until(what = "movie on screen") { onScreen(movie.root) }
        movie.root.performClick()
        val details = main.await<MovieDetailsFragment>()
        click({ details.view }, app.getString(R.string.play))
        AppUnderTest.assertPlays(main, movie.item!!.id, main.await<MoviePlaybackFragment>())
        // The movie player's footer must show these six buttons in one row beneath its progress
        // bar.
        assertInARowUnder(footer(main, R.id.playbackProgress), R.id.rev, R.id.playPause, R.id.ff, R.id.myList, R.id.subtitles, R.id.settings)
    }

    /** The player's footer, opened with OK if need be, by its view [id]. */
    @Test
    fun theMovieCardFocusedWithTheRemoteIsFramed() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        fun cards() = bound<ViewFutureMovieBinding>(catalog.view)
        // More than one card has to be on screen, so that Right has a neighbouring card to move
        // to.
        until(what = "movies on screen") { cards().count { onScreen(it.root) } > 1 }
        // Down is pressed on each check until some card takes the focus.
        until(what = "a movie card focused") { cards().any { it.root.isFocused } || run { main.remote(KeyEvent.KEYCODE_DPAD_DOWN); false } }
        main.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        until(what = "a movie card focused after Right") { cards().any { it.root.isFocused } }
        // The background shows only while its card has focus; it was 0 px high beside the poster.
        val (focused, others) = cards().partition { it.root.isFocused }
        // single() fails the test if no card, or more than one card, holds the focus.
        val card = focused.single()
        assertTrue("framed: ${card.background.width}x${card.background.height} behind ${card.root.width}x${card.root.height}",
            card.background.isShown && card.background.height == card.root.height && card.background.width >= card.root.width)
        assertTrue("the other cards unframed", others.none { it.background.isShown })
    }

    @Test
    fun upFromTheFirstMoviesReachesTheTabsAndGenresAreChosenWithTheRemote() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        fun cards() = bound<ViewFutureMovieBinding>(catalog.view)
        until(what = "movies on screen") { cards().count { onScreen(it.root) } > 1 }
        // Down is sent at most three times, and only while no card holds the focus.
        repeat(3) { if (cards().none { it.root.isFocused }) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        // The grid kept Up at its top edge, and the promos sliding in cleared the tabs' focus.
        main.remote(KeyEvent.KEYCODE_DPAD_UP)
        fun tab() = catalog.binding.tabs.findFocus()
        // A null here means Up did not leave the grid for the tab row.
        assertTrue("a tab focused", tab() != null)
        // Right is pressed at most six times, and only until the focused tab reads "Genres".
        repeat(6) { if (texts(tab()) != listOf(app.getString(R.string.genres))) main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        // The first genre that the repository returns must appear on screen once the Genres tab is
        // selected.
        val genre = MoviesRepository.getInstance(app).genres.blockingFirst().first().title
        until(what = "genres shown") { onScreen(find(catalog.view, genre)) }
    }

    private fun footer(main: MainActivity, id: Int): View {
        // Looks only at the most recent dialog that is showing and contains [id], which is where
        // the player's footer lives.
        fun view() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById<View>(id)
        // OK is pressed once, only when no footer is already showing, since the footer may have
        // hidden itself.
        if (view() == null) main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        until(what = "footer") { view() != null }
        return view()!!
    }

    /** The footer's [buttons] show their icons inside the screen, side by side in one row under [seekBar]. */
    private fun assertInARowUnder(seekBar: View, vararg buttons: Int) {
        // The buttons are looked up in the seek bar's root view, which is the footer dialog's
        // window.
        val views = buttons.map { seekBar.rootView.findViewById<ImageView>(it)!! }
        assertTrue("icons on screen", views.all { onScreen(it) && it.drawable != null })
        val at = views.map { IntArray(2).also(it::getLocationOnScreen) }
        val bar = IntArray(2).also(seekBar::getLocationOnScreen)
        // Every button must share the first button's top, and that top must be at or below the
        // seek bar's bottom edge (bar top plus its height).
        assertTrue("one row under the seek bar", at.all { it[1] == at[0][1] && it[1] >= bar[1] + seekBar.height })
        // In each consecutive pair, the right button starts at or past the left button's end. For
        // example, a 48 px button at x = 100 puts the next one at x ≥ 148; views[i] is the left
        // view of pair i.
        assertTrue("side by side", at.zipWithNext().withIndex().all { (i, p) -> p.second[0] >= p.first[0] + views[i].width })
    }

    /** The details of the movie titled [title], from the movies catalog. */
    private fun movieDetails(main: MainActivity, title: String): MovieDetailsFragment {
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        // The wait lasts until a card bound to that exact title exists, because the catalogue may
        // bind its cards in stages.
        until(what = "movies") { bound<ViewFutureMovieBinding>(catalog.view).any { it.item?.title == title } }
        bound<ViewFutureMovieBinding>(catalog.view).first { it.item?.title == title }.root.performClick()
        // The type of await is inferred from the return type, MovieDetailsFragment.
        return main.await()
    }

    @Test
    fun aMoviesTrailerPlaysFromItsDetails() {
        val main = launchPremium()
        val details = movieDetails(main, "The Long Road")
        click({ details.view }, app.getString(R.string.trailer))
        // The trailer plays under its own id, which differs from the movie's id.
        AppUnderTest.assertPlays(main, "trailer-1", main.await<MovieTrailerPlaybackFragment>())
    }

    @Test
    fun aMoviesDetailsShowItsCastAndRating() {
        val details = movieDetails(launchPremium(), "The Long Road")
        until(what = "cast on screen") { onScreen(find(details.view, "Alex Carter, Sam Lee")) }
        assertTrue("rating on screen", onScreen(find(details.view, "7.9")) && onScreen(details.view?.findViewById(R.id.rating)))
        // 7.9 of 10 is almost four of the five stars.
        assertEquals(3.95f, details.requireView().findViewById<RatingBar>(R.id.rating)!!.rating, 0.01f)
    }

    /** The details of the first show of the TV-shows catalog. */
    private fun firstShowsDetails(main: MainActivity): TvShowDetailsFragment {
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.tv_shows)
        val catalog = main.await<TvShowsCatalogFragment>()
        until(what = "show on screen") { onScreen(bound<ViewFutureMovieBinding>(catalog.view).firstOrNull()?.root) }
        bound<ViewFutureMovieBinding>(catalog.view).first().root.performClick()
        val details = main.await<TvShowDetailsFragment>()
        // More than one row in the content list means the details have loaded beyond their first
        // row.
        until(what = "details") { (details.binding.content.adapter?.itemCount ?: 0) > 1 }
        return details
    }

    @Test
    fun aShowsTrailerPlaysFromItsDetails() {
        val main = launchPremium()
        val details = firstShowsDetails(main)
        click({ details.view }, app.getString(R.string.trailer))
        AppUnderTest.assertPlays(main, "trailer-2", main.await<TvShowTrailerPlaybackFragment>())
        assertNoLoadingSpinner(main)
    }

    /** Once the playback plays, no loading spinner stands over it. */
    private fun assertNoLoadingSpinner(main: MainActivity) =
        assertTrue("a loading spinner over the playback", views<ProgressBar>(main.window.decorView).none { it.isIndeterminate })

    /** An episode played on to past 10 min, then opened again from home's "Continue watching" with the remote, plays on from there. */
    @Test
    fun anEpisodeOpenedFromContinueWatchingPlaysOnWhereItWasLeft() {
        val main = launchPremium()
        val details = firstShowsDetails(main)
        click({ details.view }, "Play Pilot")
        val playback = main.await<TvShowEpisodePlaybackFragment>()
        // The episode's value arrives asynchronously, so the test waits for it before reading its
        // id.
        val id = playback.model.episode.let { until(what = "episode") { it.value != null }; it.value!!.id }
        AppUnderTest.assertPlays(main, id, playback)
        val seekBar = footer(main, R.id.progress) as SeekBar
        // A max of 0 means the duration is not known yet, and Right presses would not move
        // playback.
        until(what = "duration") { seekBar.max > 0 }
        // Each check sends Right straight to the seek bar until the position reaches 600 000 ms,
        // which is 10 minutes.
        until(what = "10 min on") { playback.playbackPosition >= 600_000 || false.also { seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) } }
        val left = playback.playbackPosition
        main.openFromSidebar(R.id.home)
        val home = main.await<HomeFragment>()
        fun card() = bound<ViewFutureTvShowEpisodeBinding>(home.view).firstOrNull { it.item?.id == id }
        // Down is pressed on each check until the card for this same episode id holds the focus.
        until(what = "its \"Continue watching\" card focused") { card()?.root?.isFocused == true || false.also { main.remote(KeyEvent.KEYCODE_DPAD_DOWN) } }
        assertTrue(onScreen(card()!!.root) && onScreen(find(home.view, app.getString(R.string.continue_watching))))
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        AppUnderTest.assertPlays(main, id, main.await<TvShowEpisodePlaybackFragment>())
        // Without a player the position counts as 0, so the wait lasts until a player exists and
        // has reached the position that was left. The message shows that position in seconds.
        until(what = "playing on from ${left / 1000} s") { (AppUnderTest.player(main)?.currentPosition ?: 0) >= left }
    }

    @Test
    fun aShowOpensItsSeasonAndAnEpisodePlays() {
        val main = launchPremium()
        val details = firstShowsDetails(main)
        until(what = "description on screen") { onScreen(find(details.view, "Lives cross in a big city.")) }
        // Down through the rows, as the remote does, to the seasons.
        details.binding.content.smoothScrollToPosition(details.binding.content.adapter!!.itemCount - 1)
        until(what = "seasons") { bound<ViewFutureTvShowSeasonBinding>(details.view).isNotEmpty() }
        bound<ViewFutureTvShowSeasonBinding>(details.view).first().root.performClick()
        val season = main.await<SeasonDetailsFragment>()
        until(what = "season details") { (season.binding.content.adapter?.itemCount ?: 0) > 1 }
        until(what = "season's trailer button on screen") { onScreen(find(season.view, app.getString(R.string.trailer))) }
        // Position 1 is the row after the season's header, where the episodes are bound.
        season.binding.content.smoothScrollToPosition(1)
        until(what = "episodes") { bound<ViewFutureTvShowEpisodeBinding>(season.view).isNotEmpty() }
        val episode = bound<ViewFutureTvShowEpisodeBinding>(season.view).first()
        episode.root.performClick()
        val playback = main.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(main, episode.item!!.id, playback)
        assertNoLoadingSpinner(main)
        // While it plays, the picture covers the whole screen, over the next-episode overlay.
        val surface = playback.requireView().findViewById<View>(R.id.surface)!!
        // The surface must sit at the screen origin with a size of 1920×1080.
        assertTrue(IntArray(2).also(surface::getLocationOnScreen).all { it == 0 } && surface.width == 1920 && surface.height == 1080)
        // The footer's seek bar to the end, as the remote's right key moves it; then the next episode.
        fun seekBar() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.progress) != null }?.findViewById<SeekBar>(R.id.progress)
        if (seekBar() == null) main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        until(what = "footer") { seekBar() != null }
        val seekBar = seekBar()!!
        until(what = "duration") { seekBar.max > 0 }
        // The footer must show the duration as the text "1:00:00".
        assertTrue("the hour-long episode's duration", onScreen(find(seekBar.rootView, "1:00:00")))
        assertInARowUnder(seekBar, R.id.rev, R.id.playPause, R.id.ff, R.id.nextEpisode, R.id.settings, R.id.cc, R.id.list, R.id.favorite)
        toTheEnd(main, R.id.progress)
        // At the end the remote is on the next episode's button, beside the small picture; OK plays it.
        val next = playback.requireView().findViewById<ImageView>(R.id.playNextEpisode)!!
        until(what = "play-next focused") { next.isFocused }
        // A surface narrower than 1920 shows that the picture has shrunk to the small view beside
        // the next-episode button.
        assertTrue("play-next and the small picture on screen", onScreen(next) && next.drawable != null && onScreen(surface) && surface.width < 1920)
        assertTrue("the next episode named", onScreen(find(playback.view, "Night Shift")))
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        // The next episode plays in the same playback fragment, under its own id.
        AppUnderTest.assertPlays(main, "show-1-s1-e2", playback)
        // Its end names the episode after it, not the one that played.
        toTheEnd(main, R.id.progress)
        until(what = "play-next focused again") { next.isFocused }
        assertTrue("Return named, Night Shift not", onScreen(find(playback.view, "Return")) && find(playback.view, "Night Shift") == null)
        // The end screen of an episode shows no movie cards.
        assertTrue("no related show under the next episode", bound<ViewFutureMovieBinding>(playback.view).isEmpty())
    }

    /** Right on the footer's seek bar [id], pressed with the remote (the footer shown again if it hid) until the end. */
    private fun toTheEnd(main: MainActivity, id: Int) {
        main.remoteMode()
        // The variable starts as null, so the first check always fetches the footer and presses
        // Right.
        var seekBar: SeekBar? = null
        // until gets 60 as its first argument here, while the other calls leave it out.
        until(60, "the end") {
            // The end is reached once a known duration (max > 0) has been met by the progress;
            // otherwise the footer is fetched again, reopened with OK if it hid, and Right is
            // pressed.
            seekBar?.let { it.max > 0 && it.progress >= it.max } == true ||
                run { seekBar = footer(main, id) as SeekBar; AppUnderTest.remote(seekBar!!, KeyEvent.KEYCODE_DPAD_RIGHT); false }
        }
    }

    @Test
    fun aMoviePlayedToItsEndShowsItsRecommendedMoviesAndOkPlaysOne() {
        val main = launchPremium()
        val details = movieDetails(main, "The Long Road")
        click({ details.view }, app.getString(R.string.play))
        val playback = main.await<MoviePlaybackFragment>()
        AppUnderTest.assertPlays(main, "movie-1", playback)
        // The test text lists whatever text is shown, so that the failure message names it.
        assertTrue("no title over the playing picture: ${texts(playback.view)}", texts(playback.view).isEmpty())
        toTheEnd(main, R.id.playbackProgress)
        fun card() = generateSequence(main.window.decorView.findFocus()) { it.parent as? View }.firstNotNullOfOrNull { it.getTag(R.id.tag_binding) as? ViewFutureMovieBinding }
        // The wait lasts until the focus sits inside a recommended movie card that is shown.
        until(what = "a recommended movie shown and focused") { card()?.root?.isShown == true }
        val cards = bound<ViewFutureMovieBinding>(playback.view)
        assertTrue("recommended movies on screen under their heading", cards.isNotEmpty() && cards.all { onScreen(it.root) } && onScreen(find(playback.view, app.getString(R.string.recommended_movies))))
        // Right moves the focus to the next recommended card; the framing check then applies to
        // whichever card holds the focus.
        main.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("the focused card framed", onScreen(card()!!.background))
        // The item is read before OK, because playback replaces the end screen that holds the
        // card.
        val movie = card()!!.item!!
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        // The recommended movie plays in the same playback fragment, under its own id.
        AppUnderTest.assertPlays(main, movie.id, playback)
        until(what = "no title over the playing picture") { texts(playback.view).isEmpty() }
    }
}
