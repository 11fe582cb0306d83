/*
 * Drives the TV build under Robolectric with remote key presses: the focus is walked from home
 * onto one movie card, OK opens its details, and OK on Play must start playback. Each key waits on
 * a FutureApp helper (await for a fragment, until for a condition), because the screens fill in
 * later and an early key would land on another view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.remoteMode
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The details pages with the remote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class DetailsTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aMovieOpenedWithOkFromHomeHasPlayFocusedAndOkPlaysIt() {
        val main = launchPremium()
        val home = main.await<HomeFragment>()
        main.remoteMode()
        until(what = "Steel Storm on home") { bound<ViewFutureMovieBinding>(home.view).any { it.item?.title == "Steel Storm" } }
        // Walks up from the focused view through its parents and returns the first movie binding
        // tagged under R.id.tag_binding. Focus on any child of a card therefore counts as that
        // card, and the result is null when focus is outside every movie card.
        fun card() = generateSequence(main.window.decorView.findFocus()) { it.parent as? View }.firstNotNullOfOrNull { it.getTag(R.id.tag_binding) as? ViewFutureMovieBinding }
        // Sends at most four Downs, each one only while no movie card holds focus, so it stops as
        // soon as focus reaches a movie row.
        repeat(4) { if (card() == null) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        // Sends up to four Rights, each skipped once the focused card has the wanted title. If
        // four are not enough, the !! below fails the test.
        repeat(4) { if (card()?.item?.title != "Steel Storm") main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        val movie = card()!!.item!!
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val details = main.await<MovieDetailsFragment>()
        fun play() = find(details.view, app.getString(R.string.play))
        // Play must be on screen and must be the very view (===) that holds focus, so that the
        // next OK reaches Play.
        until(what = "Play focused on screen") { onScreen(play()) && play() === main.window.decorView.findFocus() }
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        AppUnderTest.assertPlays(main, movie.id, main.await<MoviePlaybackFragment>())
    }
}
