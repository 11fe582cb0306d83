/*
 * Robolectric tests of the TV show screens for a premium customer, reached from home with key 303.
 * They cover the catalog of categories and genres, a category's show list, a show's details with
 * seasons and episodes, and episode playback. Layout is checked through screen positions and
 * visible rectangles, selection through button tints read for the current drawable state, and
 * playback through content ids such as show-1-s1-e1 passed to AppUnderTest. The later tests seek
 * near an episode's end, or to 225000 ms, to check the play-next screen, the stored resume
 * position and the footer's position text.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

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
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class TvShowsTest {

    @Test
    fun categoryListsShowsAndOpensDetails() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.await<TvShowCatalogFragment>()
        activity.click("Series")
        activity.await<TvShowListFragment>()
        // The shows stand six to a row: the stand-in's two share one.
        val tops = listOf("City Lights", "Garden Friends").map { IntArray(2).also(activity.onScreen(it)::getLocationOnScreen)[1] }
        // Equal y coordinates put both titles on one row.
        assertEquals("show rows $tops", tops[0], tops[1])
        // Takes the global visible rectangles of the clickable cards; if they intersect, the cards
        // overlap.
        val cards = listOf("City Lights", "Garden Friends").map { android.graphics.Rect().also(activity.clickable(it)::getGlobalVisibleRect) }
        assertFalse("the cards overlap: $cards", android.graphics.Rect.intersects(cards[0], cards[1]))
        activity.click("Garden Friends")
        activity.await<TvShowDetailsFragment>()
        activity.awaitText("Seeds")
    }

    @Test
    fun genreListsItsShowsAndOpensOne() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.await<TvShowCatalogFragment>()
        // A tab opens its section as the remote's focus lands on it.
        activity.onScreen("By genre").requestFocusFromTouch()
        // Drama must be on screen, which happens only once focusing the tab has opened the genre
        // section.
        activity.onScreen("Drama")
        activity.click("Drama")
        activity.await<TvShowListFragment>()
        activity.onScreen("City Lights")
        activity.click("City Lights")
        activity.await<TvShowDetailsFragment>()
        // This text is checked as City Lights' description on its details page.
        activity.awaitText("Lives cross in a big city.")
    }

    @Test
    fun choosingSeason2MarksItsButton() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.await<TvShowCatalogFragment>()
        activity.click("Series")
        activity.click("City Lights")
        activity.await<TvShowDetailsFragment>()
        val seasons = listOf("Season 1", "Season 2").map { activity.onScreen(it) as MaterialButton }
        fun tints() = seasons.map { it.backgroundTintList!!.getColorForState(it.drawableState, 0) }
        // Remote mode is set on the first season button before it takes the focus, so the keys
        // below are sent to it in that mode.
        AppUnderTest.remoteMode(seasons[0])
        seasons[0].requestFocus()
        val before = tints()
        // The two seasons must look different before any key, or the swap check could not fail.
        assertNotEquals(before[0], before[1])
        // Right to Season 2, then down to its episodes: the marks swap and stay.
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)) AppUnderTest.remote(seasons[0], key)
        // The tints must be reversed and Season 2 no longer focused: the focus has gone down to
        // the episodes while Season 2 keeps its mark.
        EllasApp.waitFor("Season 2 marked") { tints() == before.reversed() && !seasons[1].isFocused }
    }

    @Test
    fun detailsPlayAnEpisodeThenTheNext() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.await<TvShowCatalogFragment>()
        activity.click("Series")
        activity.click("Garden Friends")
        activity.await<TvShowDetailsFragment>()
        activity.onScreen("Seeds")
        activity.click("Seeds")
        val playback = activity.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "show-2-s1-e1", playback)
        // The footer's Next episode button, found by its word, moves playback from e1 to e2.
        activity.footerButton(playback, activity.getString(com.belvofen.webtv.client.R.string.next_episode)).performClick()
        AppUnderTest.assertPlays(activity, "show-2-s1-e2", playback)
    }

    @Test
    fun theEndOfAnEpisodeReachesPlayNextWithTheRemote() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.click("Series")
        activity.click("City Lights")
        activity.click("Pilot")
        val playback = activity.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "show-1-s1-e1", playback)
        val root = activity.window.decorView
        AppUnderTest.remoteMode(root)
        // Playback is paused before the seek.
        playback.pause()
        val player = AppUnderTest.player(activity)!!
        // Seeks to 20 s before the end.
        player.seekTo(player.duration - 20_000)
        // The picture shrinks to a 16:9 third beside the next episode, whose Play button takes the focus.
        val next = playback.requireView().findViewById<android.view.View>(com.belvofen.webtv.client.R.id.playNextEpisode)!!
        // The Play button must be both shown and focused.
        EllasApp.waitFor("play-next focused") { next.isShown && next.isFocused }
        activity.onScreen("play-next", next)
        activity.onScreen("Night Shift")
        val picture = activity.onScreen("the picture", playback.requirePlayerView())
        // Under the EllasApp.TV qualifiers, the shrunk picture must be exactly 576 pixels wide.
        assertEquals(576, picture.width)
        // Down to Back and up again: the focused button looks different from the unfocused one.
        val focusedLook = next.background.current
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_DOWN)
        // !== compares identity, so the wait passes only once the background shows another
        // drawable.
        EllasApp.waitFor("Back focused") { !next.hasFocus() && next.background.current !== focusedLook }
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_UP)
        EllasApp.waitFor("play-next focused again") { next.isFocused }
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_CENTER)
        // Center on the focused Play next button starts episode 2.
        AppUnderTest.assertPlays(activity, "show-1-s1-e2", playback)
    }

    @Test
    fun backFromAnEpisodeShowsItsProgressAndPlayingItAgainGoesOn() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.await<TvShowCatalogFragment>()
        activity.click("Series")
        activity.click("City Lights")
        activity.await<TvShowDetailsFragment>()
        activity.click("Pilot")
        val playback = activity.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "show-1-s1-e1", playback)
        // 225000 ms is 3 min 45 s into the episode.
        AppUnderTest.player(activity)!!.seekTo(225_000)
        // Asks the repository for the stored position of the episode held in the playback
        // fragment's model; the value must be present.
        val stored = com.belvofen.webtv.client.repository.TvShowsRepository.getInstance(EllasApp.app).getEpisodePlaybackPosition(playback.model.episode.value!!.id)
        // Each poll takes a fresh first value and waits for it to reach the sought position.
        EllasApp.waitFor("the position stored") { stored.blockingFirst() >= 225_000 }
        activity.press(KeyEvent.KEYCODE_BACK)
        activity.await<TvShowDetailsFragment>()
        // The show's page comes back with its episodes, Pilot's card with a bar of how much was watched.
        val card = activity.onScreen("Pilot").let { (it.parent as android.view.View).findViewById<GlowCardView>(R.id.cardView)!! }
        // The progress must lie from 1 to max - 1, so a bar that is empty or full fails.
        EllasApp.waitFor("Pilot's progress") { card.showProgress && card.progress in 1 until card.max }
        // Exactly one direct child of the card may be a ProgressBar.
        activity.onScreen("Pilot's progress bar", (0 until card.childCount).map(card::getChildAt).single { it is android.widget.ProgressBar })
        activity.click("Pilot")
        val again = activity.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "show-1-s1-e1", again)
        // Playing Pilot again starts at or after the stored position.
        assertTrue(AppUnderTest.player(activity)!!.currentPosition >= 225_000)
    }

    @Test
    fun backFromTheAccountAnEpisodesPositionFollowsItsPlayer() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        activity.press(303)
        activity.click("Series")
        activity.click("City Lights")
        activity.click("Pilot")
        val playback = activity.await<TvShowEpisodePlaybackFragment>()
        AppUnderTest.assertPlays(activity, "show-1-s1-e1", playback)
        // The account opens over the episode, whose view goes; Back gives the episode a new view.
        activity.press(KeyEvent.KEYCODE_MENU)
        // The menu must exist after Menu is pressed; its accountDetails view is clicked directly.
        activity.menu!!.findViewById<android.view.View>(R.id.accountDetails)!!.performClick()
        activity.await<MyAccountFragment>()
        activity.press(KeyEvent.KEYCODE_BACK)
        // The same playback fragment instance must still play episode 1 after Back.
        AppUnderTest.assertPlays(activity, "show-1-s1-e1", playback)
        playback.pause()
        AppUnderTest.player(activity)!!.seekTo(225_000)
        val position = playback.footerView!!.findViewById<android.widget.TextView>(R.id.currentPosition)!!
        // 225000 ms is 225 s, shown with hours as 0:03:45. The text view is looked up in the
        // footer after Back, so it belongs to the view the episode has then.
        EllasApp.waitFor("the position shown") { position.text.toString() == "0:03:45" }
    }
}
