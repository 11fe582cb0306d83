package com.belvofen.webtv.client.ellas.ui.fragment.movies

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.assertPlays
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.press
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
        activity.awaitText("Sport One")
        activity.press(304)
        activity.await<MovieGenresFragment>()
        activity.click("Comedy")
        activity.await<MoviesCatalogFragment>()
        activity.click("Laugh Lines")
        activity.await<MovieDetailsFragment>()
        activity.awaitText("2021")
    }

    @Test
    fun detailsPlayTheMovie() {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("Sport One")
        activity.press(304)
        activity.await<MovieGenresFragment>()
        activity.click("Comedy")
        activity.click("Laugh Lines")
        activity.await<MovieDetailsFragment>()
        activity.click("Play movie")
        activity.assertPlays("movie-2", activity.await<MoviePlaybackFragment>())
    }
}
