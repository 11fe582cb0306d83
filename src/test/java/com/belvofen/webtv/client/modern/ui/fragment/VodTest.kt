package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import org.junit.After
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.AppUnderTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        ModernApp.click(screen, "Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Laugh Lines")
        // Its runtime, 5400 s, in hours and minutes.
        ModernApp.awaitText({ details.view }, "1 h 30 min")
    }

    @Test
    fun aMoviePlaysFromItsDetails() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Play")
        val played = mutableListOf<Fragment>()
        details.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { played += f }
        }, false)
        ModernApp.click(details.requireView(), "Play")
        // The stand-in's stream is empty: the movie plays to its end at once, and the player closes
        // as it does at the end of a movie, back to its details.
        assertTrue(AppUnderTest.idleUntil { played.any { it is MoviePlaybackFragment } && details.isVisible })
    }

    @Test
    fun anEpisodePlaysFromItsShow() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Play ")
        ModernApp.click(details.requireView(), ModernApp.texts(details.view).first { it.startsWith("Play ") })
        ModernApp.await<EpisodePlaybackFragment>(home.requireActivity())
    }

    @Test
    fun aTvShowOfTheCatalogOpensItsDetails() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("TV shows")
        ModernApp.await<TvShowsCatalogFragment>(home.requireActivity())
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "Garden Friends")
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
        ModernApp.click(catalog.requireView(), "Talk Radio")
        val playback = ModernApp.await<RadioStationPlaybackFragment>(home.requireActivity())
        ModernApp.awaitText({ playback.view }, "Talk Radio")
        // The station's own tags: its group, language and country.
        ModernApp.awaitText({ playback.view }, "Talk, English, United Kingdom")
    }

    @Test
    fun aSeasonOfTheShowListsItsEpisodes() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("Garden Friends")
        val details = ModernApp.await<TvShowDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Season 1")
        ModernApp.click(details.requireView(), "Season 1")
        val season = ModernApp.await<SeasonDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ season.view }, "Weeds")
    }
}
