package com.belvofen.webtv.client.simple

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.longPress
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
        main.longPress("Sport One")
        main.click(main.getString(R.string.add_to_favorites))
        // As a user would, leaves only once the channel is stored (leaving drops the write).
        waitFor("the favourite stored") { TvRepository.getInstance(SimpleUi.app).isTvChannelFavorite("tv-2").blockingFirst() }
        main.onBackPressed()
        main.click(main.getString(R.string.favorites))
        main.await<FavoritesCatalogFragment>()
        main.awaitText("Sport One")
    }
}
