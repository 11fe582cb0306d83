/*
 * Robolectric tests of movies, TV shows and radio in the modern interface. Each test logs in a new
 * user, reaches a title through a catalogue or by its name, and checks its details, cards or
 * playback. Playback checks use AppUnderTest's player, which shows the player's position in ms and
 * whether it plays when ready. Key events go to the activity or to a controller's dialog. The
 * profile level passed to ModernApp.home decides which rated titles a test can see. The After hook
 * closes the app after each test.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import org.junit.After
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackController
import android.widget.SeekBar
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertEquals
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class VodTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun aMovieOfTheCatalogOpensItsDetails() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Movie library")
        ModernApp.await<MoviesCatalogFragment>(home.requireActivity())
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "Laugh Lines")
        // The profile's parental level (0) leaves out the titles rated above it.
        assertFalse(ModernApp.texts(screen).contains("The Long Road"))
        // The card shows its title clear of its year.
        val title = ModernApp.shown(screen, "Laugh Lines")
        // The year is looked up under the title's own parent, so both checks are made on one card,
        // the title clear of the year.
        ModernApp.assertShown(title, ModernApp.shown(title.parent as View, "2021"))
        ModernApp.click(screen, "Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Laugh Lines")
        // Its runtime, 5400 s, in hours and minutes.
        ModernApp.awaitText({ details.view }, "1 h 30 min")
    }

    @Test
    fun aMoviePlaysFromItsDetails() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        // Here home.open is given the movie's title, and the movie's details fragment is awaited
        // next.
        home.open("Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Play")
        ModernApp.click(details.requireView(), "Play")
        // "movie-2" is the id that Laugh Lines plays.
        AppUnderTest.assertPlays(home.requireActivity(), "movie-2", ModernApp.await<MoviePlaybackFragment>(home.requireActivity()))
    }

    @Test
    fun aMoviesTrailerPlaysFromItsDetails() {
        // The Long Road (PG-13) has a trailer: a profile allowed PG-13 sees it.
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234", level = 12)
        home.open("Movie library")
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "The Long Road")
        ModernApp.click(screen, "The Long Road")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Trailer")
        ModernApp.click(details.requireView(), "Trailer")
        // The trailer plays in a MoviePlaybackFragment too, under its own id, "trailer-1".
        AppUnderTest.assertPlays(home.requireActivity(), "trailer-1", ModernApp.await<MoviePlaybackFragment>(home.requireActivity()))
    }

    @Test
    fun backAfterAFastForwardInAMoviesControlsReturnsToWhereItWas() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Play")
        ModernApp.click(details.requireView(), "Play")
        val playback = ModernApp.await<MoviePlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(home.requireActivity(), "movie-2", playback)
        val player = AppUnderTest.player(home.requireActivity())!!
        // OK on the playing movie brings up its MoviePlaybackController, whose view holds the
        // controls.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { home.requireActivity().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_CENTER)) }
        val controller = ModernApp.await<MoviePlaybackController>(home.requireActivity())
        val controls = controller.requireView()
        val bar = controls.findViewById<android.widget.SeekBar>(R.id.progress)!!
        // The test waits until the bar holds a position, so before is read while the movie is
        // playing.
        assertTrue("the bar at the playing position", AppUnderTest.idleUntil { bar.max > 0 && bar.progress > 0 })
        val before = player.currentPosition
        controls.findViewById<View>(R.id.ffwd)!!.performClick()
        // Forward must move the movie by more than 10 s from before.
        assertTrue("the movie moved forward", AppUnderTest.idleUntil { player.currentPosition > before + 10_000 })
        // Back cancels the seek: the movie goes on from where it was, not further along.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { controller.requireDialog().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // The accepted window is before - 5_000 to before + 8_000: from 20_000 ms that is 15_000
        // to 28_000, which leaves out the 30_000 or more the seek reached. The movie must also be
        // playing when ready.
        val returned = AppUnderTest.idleUntil { player.playWhenReady && player.currentPosition in before - 5_000..before + 8_000 }
        assertTrue("back at ${before / 1000} s, not at ${player.currentPosition / 1000} s", returned)
    }

    @Test
    @Config(qualifiers = ModernApp.TV)
    fun onlyTheFocusedRecommendedCardAtAMoviesEndIsOutlined() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234", level = 18)
        home.open("Movie library")
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "Laugh Lines")
        ModernApp.click(screen, "Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Play")
        ModernApp.click(details.requireView(), "Play")
        val playback = ModernApp.await<MoviePlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(home.requireActivity(), "movie-2", playback)
        val player = AppUnderTest.player(home.requireActivity())!!
        // The seek to 50 s before the end puts playback in the last minute, where the recommended
        // cards appear.
        player.seekTo(player.duration - 50_000)
        // In its last minute the first recommended card takes the focus; Right moves it on.
        val list = playback.requireView().findViewById<RecyclerView>(R.id.recommendedMovies)!!
        // A longer bound is given to idleUntil here, for the list to show and its first card to
        // take the focus.
        assertTrue(AppUnderTest.idleUntil(30) { list.isShown && list.getChildAt(0)?.hasFocus() == true })
        AppUnderTest.remote(list, KeyEvent.KEYCODE_DPAD_RIGHT)
        // The focused card must also be enlarged to scaleY 1.2.
        assertTrue(AppUnderTest.idleUntil { list.getChildAt(1)?.hasFocus() == true && list.getChildAt(1).scaleY == 1.2f })
        for (card in (0 until list.childCount).map(list::getChildAt)) {
            // Reflection on GradientDrawable's mGradientState and its mStrokeColors reads the
            // outline's colour list; each card's foreground must be a GradientDrawable for this to
            // work.
            val glow = GradientDrawable::class.java.getDeclaredField("mGradientState").apply { isAccessible = true }.get(card.foreground)
            val stroke = glow.javaClass.getDeclaredField("mStrokeColors").apply { isAccessible = true }.get(glow) as ColorStateList
            // The outline's colour for the card's current state is opaque (alpha > 0) exactly when
            // that card has focus.
            assertEquals("outline of card ${list.indexOfChild(card)}", card.hasFocus(), Color.alpha(stroke.getColorForState(card.foreground.state, 0)) > 0)
        }
        // The enlarged card, outline and all, lies inside the list, which would cut it.
        val focused = list.getChildAt(1)
        // The card's matrix applies its scale to its own rect. A 150 px tall card scaled by 1.2
        // about its centre spans -15 to 165, and the offset by its top then places that span in
        // the list.
        val bounds = RectF(0f, 0f, focused.width.toFloat(), focused.height.toFloat()).also(focused.matrix::mapRect)
        bounds.offset(focused.left.toFloat(), focused.top.toFloat())
        assertTrue("$bounds inside the list's ${list.height} px", bounds.top >= 0 && bounds.bottom <= list.height)
        ModernApp.assertShown(focused)
        // Up focuses Back, which then looks different from its unfocused self.
        val back = playback.requireView().findViewById<View>(R.id.backToCatalog)!!
        // tint reads the background tint for Back's current drawable state; it is null when there
        // is no tint list.
        fun tint() = back.backgroundTintList?.getColorForState(back.drawableState, 0)
        val unfocused = tint()
        AppUnderTest.remote(list, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(AppUnderTest.idleUntil { back.isFocused })
        assertNotEquals(unfocused, tint())
    }

    @Test
    fun anEpisodeAndTheNextOnePlayFromItsShow() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        // "Play " with its trailing space matches the play action whose label goes on with the
        // episode's name.
        ModernApp.awaitText({ details.view }, "Play ")
        // The full label is found by its prefix and then clicked.
        ModernApp.click(details.requireView(), ModernApp.texts(details.view).first { it.startsWith("Play ") })
        val playback = ModernApp.await<EpisodePlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(playback.requireActivity(), "show-2-s1-e1", playback)
        // OK shows the episode's controls; Next plays the next episode.
        for (type in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) home.requireActivity().dispatchKeyEvent(KeyEvent(type, KeyEvent.KEYCODE_DPAD_CENTER))
        val next = ModernApp.await<EpisodePlaybackController>(home.requireActivity()).requireView().findViewById<View>(R.id.next)!!
        // The test waits until Next is enabled, which marks that a following episode exists.
        assertTrue("a next episode", AppUnderTest.idleUntil { next.isEnabled })
        next.performClick()
        // The episode after show-2-s1-e1 plays in the same playback fragment.
        AppUnderTest.assertPlays(playback.requireActivity(), "show-2-s1-e2", playback)
    }

    @Test
    fun aShowsDetailsNameTheEpisodePlayedAndTheFavourite() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        // The actions' words show beside their icons: Play names its episode, the favourite action what it does.
        ModernApp.awaitText({ details.view }, "Play Seeds")
        ModernApp.assertShown(ModernApp.shown(details.view, "Play Seeds"))
        ModernApp.awaitText({ details.view }, "Add to favorites")
        ModernApp.assertShown(ModernApp.shown(details.view, "Add to favorites"))
        ModernApp.click(details.requireView(), "Add to favorites")
        // After the click, the action's word changes to the reverse action.
        ModernApp.awaitText({ details.view }, "Remove from favorites")
        ModernApp.assertShown(ModernApp.shown(details.view, "Remove from favorites"))
    }

    @Test
    fun aShowsTrailerPlaysFromItsDetails() {
        // City Lights (PG-13) has a trailer: a profile allowed PG-13 sees it.
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234", level = 12)
        home.open("TV shows")
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "City Lights")
        ModernApp.click(screen, "City Lights")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Trailer")
        ModernApp.click(details.requireView(), "Trailer")
        // The show's trailer plays under its own id, "trailer-2".
        AppUnderTest.assertPlays(home.requireActivity(), "trailer-2", ModernApp.await<TvShowTrailerPlaybackFragment>(home.requireActivity()))
    }

    @Test
    fun backAfterAStepForwardInAShowsTrailerGoesBackToWhereItWas() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234", level = 12)
        home.open("TV shows")
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "City Lights")
        ModernApp.click(screen, "City Lights")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Trailer")
        ModernApp.click(details.requireView(), "Trailer")
        val playback = ModernApp.await<TvShowTrailerPlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(home.requireActivity(), "trailer-2", playback)
        val player = AppUnderTest.player(home.requireActivity())!!
        // A click on the playback view brings up the trailer's controller.
        playback.requireView().performClick()
        val controls = ModernApp.await<TvShowTrailerPlaybackController>(home.requireActivity())
        val bar = controls.requireView().findViewById<SeekBar>(R.id.progress)!!
        assertTrue(AppUnderTest.idleUntil(30) { bar.progress > 0 })
        // The bar's progress is taken as a position in ms and compared below with the player's
        // position.
        val before = bar.progress.toLong()
        // One step forward (15 s), then Back undoes it.
        controls.requireView().findViewById<View>(R.id.ffwd)!!.performClick()
        assertTrue("a step forward", AppUnderTest.idleUntil { player.currentPosition >= before + 10_000 })
        controls.requireDialog().run {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        assertTrue("back at $before ms", AppUnderTest.idleUntil {
            // The accepted window is before - 1_000 to before + 5_000, so after Back the trailer
            // must be near where it was and playing.
            player.playWhenReady && player.currentPosition in before - 1_000..before + 5_000
        })
    }

    @Test
    fun aTvShowOfTheCatalogOpensItsDetails() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("TV shows")
        ModernApp.await<TvShowsCatalogFragment>(home.requireActivity())
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "Garden Friends")
        val title = ModernApp.shown(screen, "Garden Friends")
        // The year is looked up under the title's own parent, so both checks are made on the same
        // card.
        ModernApp.assertShown(title, ModernApp.shown(title.parent as View, "2018"))
        ModernApp.click(screen, "Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Garden Friends")
    }

    @Test
    fun aRadioStationOfTheCatalogPlays() {
        val home = ModernApp.home(ModernApp.newUser(), "secret1234")
        home.open("Radio")
        val catalog = ModernApp.await<RadioCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ catalog.view }, "Talk Radio")
        // The card shows the station's name beside its number.
        val name = ModernApp.shown(catalog.view, "Talk Radio")
        // The station's number "2" is looked up under the name's own parent, on the same card.
        ModernApp.assertShown(name, ModernApp.shown(name.parent as View, "2"))
        ModernApp.click(catalog.requireView(), "Talk Radio")
        val playback = ModernApp.await<RadioStationPlaybackFragment>(home.requireActivity())
        ModernApp.awaitText({ playback.view }, "Talk Radio")
        // The player's actions show on the screen.
        ModernApp.awaitText({ playback.view }, "Add to favorites")
        ModernApp.assertShown(ModernApp.shown(playback.view, "Add to favorites"))
        // The station's own tags: its group, language and country.
        ModernApp.awaitText({ playback.view }, "Talk, English, United Kingdom")
        // "radio-2" is the id that Talk Radio plays.
        AppUnderTest.assertPlays(playback.requireActivity(), "radio-2", playback)
    }

    @Test
    fun okWhileZappingTheRadioPlaysTheStationZappedTo() {
        val home = ModernApp.home(ModernApp.newUser(), "secret1234")
        home.open("Radio")
        val catalog = ModernApp.await<RadioCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ catalog.view }, "Talk Radio")
        ModernApp.click(catalog.requireView(), "Talk Radio")
        val playback = ModernApp.await<RadioStationPlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(playback.requireActivity(), "radio-2", playback)
        // The slowest switch a user can pick (3 s), so that OK comes while the zap is pending.
        PreferencesRepository.getInstance(ModernApp.app).setChannelSwitchingTimeout(3000)
        fun press(key: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { playback.requireActivity().dispatchKeyEvent(KeyEvent(it, key)) }
        // If the controls overlay is showing, Back hides it first, so that the Up key zaps to the
        // next station.
        if (playback.isControlsOverlayVisible) press(KeyEvent.KEYCODE_BACK)
        // Up zaps to the next station; OK while it is pending switches to it at once.
        press(KeyEvent.KEYCODE_DPAD_UP)
        // ViewModelProvider scoped to the fragment returns the view model the fragment already
        // holds, so isZapping reflects the fragment's own state.
        val model = ViewModelProvider(playback)[RadioStationPlaybackViewModel::class.java]
        // OK must arrive while isZapping is true, inside the 3 s timeout.
        assertTrue("zapping", AppUnderTest.idleUntil { model.isZapping })
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The station zapped to, "radio-3", must play, and it does so before the timeout would
        // have switched it.
        AppUnderTest.assertPlays(playback.requireActivity(), "radio-3", playback)
    }

    @Test
    fun aSeasonOfTheShowListsItsEpisodes() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Season 1")
        // The season's card shows its title clear of its poster, the episode's clear of its duration.
        val seasonTitle = ModernApp.shown(details.view, "Season 1")
        // The poster sits two parents above the season's title, inside the same card; the title
        // must be shown clear of it.
        ModernApp.assertShown(seasonTitle, (seasonTitle.parent.parent as View).findViewById<View>(R.id.poster)!!)
        ModernApp.click(details.requireView(), "Season 1")
        val season = ModernApp.await<SeasonDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ season.view }, "Weeds")
        val title = ModernApp.shown(season.view, "Weeds")
        // The duration is given a 30 s bound to appear beside the episode's title.
        ModernApp.awaitText({ title.parent as View }, "25 min", seconds = 30)
        // The title must be shown clear of its duration, both under the same parent.
        ModernApp.assertShown(title, ModernApp.shown(title.parent as View, "25 min"))
    }
}
