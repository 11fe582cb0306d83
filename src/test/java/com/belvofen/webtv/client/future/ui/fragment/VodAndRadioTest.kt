package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.assertPlays
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Radio, movies and TV shows from the sidebar to playback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class VodAndRadioTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aRadioChannelChosenInTheCatalogPlays() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.radio)
        val catalog = main.await<RadioCatalogFragment>()
        until(what = "radio channels") { bound<ViewFutureRadioChannelBinding>(catalog.view).isNotEmpty() }
        val station = bound<ViewFutureRadioChannelBinding>(catalog.view).first()
        station.root.performClick()
        main.assertPlays(station.item!!.id, main.await<RadioPlaybackFragment>())
    }

    @Test
    fun aMovieOpensItsDetailsAndPlays() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        until(what = "movies") { bound<ViewFutureMovieBinding>(catalog.view).isNotEmpty() }
        val movie = bound<ViewFutureMovieBinding>(catalog.view).first()
        movie.root.performClick()
        val details = main.await<MovieDetailsFragment>()
        click({ details.view }, app.getString(R.string.play))
        main.assertPlays(movie.item!!.id, main.await<MoviePlaybackFragment>())
    }

    @Test
    fun aMoviesDetailsShowItsCastAndRating() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.movies)
        val catalog = main.await<MoviesCatalogFragment>()
        until(what = "movies") { bound<ViewFutureMovieBinding>(catalog.view).any { it.item?.title == "The Long Road" } }
        bound<ViewFutureMovieBinding>(catalog.view).first { it.item?.title == "The Long Road" }.root.performClick()
        val details = main.await<MovieDetailsFragment>()
        until(what = "cast") { "Alex Carter, Sam Lee" in texts(details.view) }
        assertTrue("7.9" in texts(details.view))
    }

    @Test
    fun aShowOpensItsSeasonAndAnEpisodePlays() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.tv_shows)
        val catalog = main.await<TvShowsCatalogFragment>()
        until(what = "shows") { bound<ViewFutureMovieBinding>(catalog.view).isNotEmpty() }
        bound<ViewFutureMovieBinding>(catalog.view).first().root.performClick()
        val details = main.await<TvShowDetailsFragment>()
        until(what = "details") { (details.binding.content.adapter?.itemCount ?: 0) > 1 }
        // Down through the rows, as the remote does, to the seasons.
        details.binding.content.smoothScrollToPosition(details.binding.content.adapter!!.itemCount - 1)
        until(what = "seasons") { bound<ViewFutureTvShowSeasonBinding>(details.view).isNotEmpty() }
        bound<ViewFutureTvShowSeasonBinding>(details.view).first().root.performClick()
        val season = main.await<SeasonDetailsFragment>()
        until(what = "season details") { (season.binding.content.adapter?.itemCount ?: 0) > 1 }
        season.binding.content.smoothScrollToPosition(1)
        until(what = "episodes") { bound<ViewFutureTvShowEpisodeBinding>(season.view).isNotEmpty() }
        val episode = bound<ViewFutureTvShowEpisodeBinding>(season.view).first()
        episode.root.performClick()
        main.assertPlays(episode.item!!.id, main.await<TvShowEpisodePlaybackFragment>())
    }
}
