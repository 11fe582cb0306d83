/*
 * UI tests of My list in the TV-qualified app. One test adds a channel from the TV catalogue's
 * long-press menu; the other reaches a favourite movie with the remote. Each test launches through
 * SimpleUi.launchOwn, awaits screens by fragment type and clicks visible texts. closeTheApp closes
 * the app after every test.
 */
package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.longPress
import com.belvofen.webtv.client.simple.SimpleUi.remote
import com.belvofen.webtv.client.simple.SimpleUi.shows
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.fragment.FavoritesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class FavoritesTest {

    @After
    fun closeTheApp() = SimpleUi.close()

    @Test
    fun aChannelAddedToFavoritesShowsInMyList() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.tv_channels))
        main.await<TvCatalogFragment>()
        // The long press opens the menu whose add_to_favorites entry is clicked next.
        main.longPress("Sport One")
        main.click(main.getString(R.string.add_to_favorites))
        // As a user would, leaves only once the channel is stored (leaving drops the write).
        waitFor("the favourite stored") { TvRepository.getInstance(SimpleUi.app).isTvChannelFavorite("tv-2").blockingFirst() }
        main.onBackPressed()
        main.click(main.getString(R.string.favorites))
        main.await<FavoritesCatalogFragment>()
        main.awaitText("Sport One")
    }

    @Test
    fun myListsMoviesPlaylistOpensWithTheRemote() {
        // Premium, so the Movies playlist can be opened. In HomeTest the demo customer's home
        // shows no Movies tile.
        val main = launchOwn(premium = true)
        main.await<MainFragment>()
        // The favourite is set through the repository instead of the UI. blockingGet waits for it
        // before My list is opened.
        MoviesRepository.getInstance(SimpleUi.app).toggleMovieFavorite("movie-1").blockingGet()
        main.click(main.getString(R.string.favorites))
        main.await<FavoritesCatalogFragment>()
        main.assertOnScreen(main.getString(R.string.movies))
        // From the search box: left to the playlists (Search first), down to Movies, OK.
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach { main.remote(it) }
        // The favourite movie must be listed by its title once the Movies playlist has opened.
        main.assertOnScreen("The Long Road")
    }
}
