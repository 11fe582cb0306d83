/*
 * Tests the home screen under Robolectric. watchAChannelAndGoHome plays the catalog's first
 * channel, goes back home and returns that channel's id together with the home fragment, so the
 * tests can find its card in the recently watched row. The other tests act on home directly. Cards
 * are found through their data bindings and used by click, long click or remote keys. Results are
 * read from the playback model, from AppUnderTest.assertPlays or from TvRepository.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.KeyEvent
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.clickInDialog
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.repository.TvRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The future home screen: rows of what was watched, a channel played from them, favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class HomeTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    /** Plays the first channel of the TV catalog, then comes back home from the sidebar. */
    private fun watchAChannelAndGoHome(main: MainActivity): Pair<String, HomeFragment> {
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.channels)
        val catalog = main.await<TvCatalogFragment>()
        // Waits until the channels are bound, because first below throws on an empty list.
        until(what = "channels") { bound<ViewFutureTvChannelBinding>(catalog.view).isNotEmpty() }
        val channel = bound<ViewFutureTvChannelBinding>(catalog.view).first()
        channel.root.performClick()
        main.await<TvPlaybackFragment>()
        main.openFromSidebar(R.id.home)
        // The id comes from the clicked binding's item, and await infers HomeFragment from the
        // return type.
        return channel.item!!.id to main.await()
    }

    @Test
    fun homeShowsTheChannelWatchedAndAClickPlaysIt() {
        val main = launchSignedIn()
        val (id, home) = watchAChannelAndGoHome(main)
        until(what = "recently watched row") { app.getString(R.string.recently_watched) in texts(home.view) }
        // first throws if the watched channel has no card on home.
        bound<ViewFutureTvChannelBinding>(home.view).first { it.item?.id == id }.rootView.performClick()
        assertEquals(id, main.await<TvPlaybackFragment>().model.currentChannel.value?.id)
    }

    @Test
    fun homeShowsThePromosAndTheTicker() {
        val home = launchSignedIn().await<HomeFragment>()
        // in on the texts list needs one whole text equal to the promo line; a text that merely
        // contains it does not count.
        until(what = "home promo") { "All the matches live on Sport One" in texts(home.view) }
        until(what = "ticker") { "New: Premium with catch-up and recordings" in texts(home.view) }
    }

    @Test
    fun aRecommendedMovieSeenInItsRowOpensItsDetails() {
        val main = launchPremium()
        val home = main.await<HomeFragment>()
        // Clicks the first movie card whose root is on screen, so the click reaches a view that is
        // laid out.
        until(what = "a movie card on screen") { bound<ViewFutureMovieBinding>(home.view).any { onScreen(it.root) } }
        bound<ViewFutureMovieBinding>(home.view).first { onScreen(it.root) }.root.performClick()
        main.await<MovieDetailsFragment>()
    }

    @Test
    fun thePromosWatchNowPlaysItsChannel() {
        val main = launchSignedIn()
        val home = main.await<HomeFragment>()
        // Waits until a view with that label is on screen before clicking it.
        until(what = "Watch now on screen") { onScreen(find(home.view, "Watch now")) }
        click({ home.view }, "Watch now")
        // The promo's channel is expected to be tv-2.
        AppUnderTest.assertPlays(main, "tv-2", main.await<TvPlaybackFragment>())
    }

    @Test
    fun aLongPressOffersToAddTheChannelToFavourites() {
        val (id, home) = watchAChannelAndGoHome(launchSignedIn())
        until(what = "channel items") { bound<ViewFutureTvChannelBinding>(home.view).isNotEmpty() }
        // first throws if the watched channel has no card among the bound ones.
        bound<ViewFutureTvChannelBinding>(home.view).first { it.item?.id == id }.rootView.performLongClick()
        clickInDialog(app.getString(R.string.add_to_favorites))
        until(what = "favourite") { TvRepository.getInstance(app).isTvChannelFavorite(id).blockingFirst() }
    }

    @Test
    fun withTheRemoteHomesChannelCardTakesFocusAndOkPlaysIt() {
        val main = launchSignedIn()
        val (id, home) = watchAChannelAndGoHome(main)
        until(what = "channel items") { bound<ViewFutureTvChannelBinding>(home.view).isNotEmpty() }
        // Down from the promo to the channel rows (the card's rootView was 0x0 and never took focus).
        fun focused() = bound<ViewFutureTvChannelBinding>(home.view).firstOrNull { it.rootView.isFocused }
        // Sends at most four Downs, each only while no channel card's rootView has focus.
        repeat(4) { if (focused() == null) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        until(what = "a channel card focused and on screen") { onScreen(focused()?.rootView) }
        // Captured before OK, so the id can be compared with the channel that plays.
        val channel = focused()!!
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(channel.item!!.id, main.await<TvPlaybackFragment>().model.currentChannel.value?.id)
    }
}
