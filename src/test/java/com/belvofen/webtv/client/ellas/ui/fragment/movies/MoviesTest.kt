/*
 * Robolectric UI tests, run under the EllasApp.TV qualifiers, that drive the movie screens of the
 * app launched as a premium customer. From home, key 304 leads to the genres, a genre leads to its
 * catalog, a title to its details, and Play movie to playback. Each step waits for the next
 * fragment or text before acting on it. Playback checks go through AppUnderTest, which asserts the
 * content id played by the playback fragment and exposes the player for track and seek checks.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.clickable
import com.belvofen.webtv.client.ellas.EllasApp.footerButton
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.EllasApp.shows
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class MoviesTest {

    @Test
    fun genreListsItsMoviesAndOpensDetails() {
        val activity = EllasApp.launch(premium = true)
        // Home must show News 24 before the key is pressed, so the press reaches a loaded home
        // screen.
        activity.awaitText("News 24")
        activity.press(304)
        activity.await<MovieGenresFragment>()
        // The genres stand four to a row: the stand-in's three share one.
        val tops = listOf("Drama", "Comedy", "Action").map { IntArray(2).also(activity.onScreen(it)::getLocationOnScreen)[1] }
        // getLocationOnScreen fills [x, y] and index 1 keeps the top edge, so a set of size 1
        // means all three titles share one row; for example, tops [120, 120, 120] collapse to one
        // value.
        assertEquals("genre rows $tops", 1, tops.toSet().size)
        activity.click("Comedy")
        activity.await<MoviesCatalogFragment>()
        // The active sort is drawn apart from the other, and the colours swap with it.
        val sorts = listOf(R.string.ellas_sort_by_year, R.string.latest_additions).map { activity.onScreen(activity.getString(it)) as MaterialButton }
        // Reads each button's background tint for its current drawable state, falling back to 0
        // when no colour matches, so the values follow selection changes.
        fun tints() = sorts.map { it.backgroundTintList!!.getColorForState(it.drawableState, 0) }
        val before = tints()
        // The two sorts must differ before the click, or the swap check below would pass without
        // anything changing.
        assertNotEquals(before[0], before[1])
        // Clicks whichever sort is not selected, so the test does not depend on which sort is
        // active at first.
        sorts.first { !it.isSelected }.performClick()
        // Passes once each button wears the other's former tint, e.g. [A, B] becomes [B, A].
        EllasApp.waitFor("the sort colours to swap") { tints() == before.reversed() }
        // Laugh Lines must be on screen in the re-sorted catalog before it is clicked.
        activity.onScreen("Laugh Lines")
        activity.click("Laugh Lines")
        activity.await<MovieDetailsFragment>()
        activity.awaitText("2021")
    }

    @Test
    fun detailsPlayTheMovie() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(304)
        activity.await<MovieGenresFragment>()
        activity.click("Comedy")
        activity.click("Laugh Lines")
        activity.await<MovieDetailsFragment>()
        activity.click("Play movie")
        val playback = activity.await<MoviePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "movie-2", playback)
        // The footer's Subtitles button, found by its word, opens the track dialog; English is chosen.
        activity.footerButton(playback, activity.getString(R.string.subtitles)).performClick()
        activity.click("English")
        EllasApp.waitFor("English subtitles") {
            // Polls the player's current track groups until a selected text group has a first
            // format whose language is en; the player must exist by now, hence the non-null
            // assertion.
            AppUnderTest.player(activity)!!.currentTracks.groups.any { it.type == com.google.android.exoplayer2.C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "en" }
        }
    }

    @Test
    fun settingsSetTheAspectRatio() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(304)
        activity.click("Comedy")
        activity.click("Laugh Lines")
        activity.click("Play movie")
        val playback = activity.await<MoviePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "movie-2", playback)
        // Unlike the Subtitles button, the settings button is looked up by its id in the playback
        // footer.
        playback.footerView!!.findViewById<android.view.View>(com.belvofen.webtv.client.R.id.settings)!!.performClick()
        activity.click("4:3")
        val player = playback.requirePlayerView()
        // The player view must hold exactly one AspectRatioFrameLayout among its direct children;
        // single() throws otherwise.
        val picture = (0 until player.childCount).map(player::getChildAt).filterIsInstance<com.google.android.exoplayer2.ui.AspectRatioFrameLayout>().single()
        // Compares width*3/height with 4 within 0.05: a 640x480 frame gives 640*3/480 = 4.0 and
        // passes, while a 640x360 frame gives 5.33 and keeps the wait going.
        EllasApp.waitFor("a 4:3 picture") { kotlin.math.abs(picture.width * 3f / picture.height - 4f) < 0.05f }
    }

    @Test
    fun theLast30SecondsShowRelatedMoviesAndOkOpensOne() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(304)
        activity.click("Drama")
        activity.click("The Long Road")
        activity.click("Play movie")
        val playback = activity.await<MoviePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "movie-1", playback)
        val root = activity.window.decorView
        // Remote mode is set on the window's root view, the same view that receives the remote
        // keys below.
        AppUnderTest.remoteMode(root)
        val player = AppUnderTest.player(activity)!!
        // Seeks to 25 s before the end, which falls inside the last 30 seconds.
        player.seekTo(player.duration - 25_000)
        // The related movies stand as cards in a row, the first holds the focus, the movie plays on small beside them.
        val cards = listOf("Laugh Lines", "Steel Storm", "Der alte Hof").map { title ->
            EllasApp.waitFor("the card $title") { activity.clickable(title).parent is androidx.recyclerview.widget.RecyclerView }
            activity.onScreen(title, activity.clickable(title))
        }
        EllasApp.waitFor("the first card focused") { cards[0].isFocused }
        activity.onScreen("the picture", playback.requirePlayerView())
        // Right moves the focus from the first card to the second, Steel Storm.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_RIGHT)
        EllasApp.waitFor("the second card focused") { cards[1].isFocused }
        // Center on the focused second card opens its details, which must show 2022.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_CENTER)
        activity.await<MovieDetailsFragment>()
        activity.awaitText("2022")
        // Back shows The Long Road's details again, with their Play button; Back once more, the genre's movies.
        AppUnderTest.remote(root, KeyEvent.KEYCODE_BACK)
        EllasApp.waitFor("The Long Road's details") { activity.shows("A journey home.") }
        activity.onScreen("Play movie")
        AppUnderTest.remote(root, KeyEvent.KEYCODE_BACK)
        // Passes once none of the fragments returned by EllasApp.fragments for the activity's
        // fragment list is a MovieDetailsFragment.
        EllasApp.waitFor("the genre's movies") { EllasApp.fragments(activity.supportFragmentManager.fragments).none { it is MovieDetailsFragment } }
        activity.onScreen("Der alte Hof")
    }
}
