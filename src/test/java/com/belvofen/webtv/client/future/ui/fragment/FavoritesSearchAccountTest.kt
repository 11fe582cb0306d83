/*
 * Tests my list, search and the account screen under Robolectric. The favourite tests sign in and
 * toggle favourites through the TvRepository singleton before launch, blocking on each call, so
 * the list holds them when the screen opens. Cards are found through ViewFutureTvChannelBinding
 * and are clicked or reached with remote keys. Each test ends by checking which channel the
 * playback model picked, which items the catalog binds, or whether the account is still signed in.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.bound
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.launch
import com.belvofen.webtv.client.future.FutureApp.launchSignedIn
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.openFromSidebar
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.signIn
import com.belvofen.webtv.client.future.FutureApp.texts
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** My list, search and my account, from the sidebar and its header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class FavoritesSearchAccountTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aFavouriteChannelIsInMyListAndPlaysFromThere() {
        signIn()
        // blockingFirst waits for the first channel list, and last throws if that list is empty.
        val id = TvRepository.getInstance(app).tvChannels.blockingFirst().last().id
        // blockingGet waits for the toggle to finish, so the favourite is stored before the
        // activity launches.
        TvRepository.getInstance(app).toggleChannelFavorite(id).blockingGet()
        val main = launch()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.my_list)
        val myList = main.await<FavoritesCatalogFragment>()
        // The lookup gives null until the card is bound, and the polling goes on until it is both
        // bound and on screen.
        until(what = "favourite channel on screen") { onScreen(bound<ViewFutureTvChannelBinding>(myList.view).firstOrNull { it.item?.id == id }?.root) }
        bound<ViewFutureTvChannelBinding>(myList.view).first { it.item?.id == id }.rootView.performClick()
        assertEquals(id, main.await<TvPlaybackFragment>().model.currentChannel.value?.id)
    }

    @Test
    fun withTheRemoteMyListsChannelCardTakesFocusAndOkPlaysIt() {
        signIn()
        val id = TvRepository.getInstance(app).tvChannels.blockingFirst().last().id
        TvRepository.getInstance(app).toggleChannelFavorite(id).blockingGet()
        val main = launch()
        main.await<HomeFragment>()
        // Sends raw key code 298 as a remote press. The next line expects it to have opened my
        // list.
        main.remote(298)
        val myList = main.await<FavoritesCatalogFragment>()
        fun card() = bound<ViewFutureTvChannelBinding>(myList.view).firstOrNull { it.item?.id == id }
        until(what = "favourite channel on screen") { onScreen(card()?.rootView) }
        // The card's rootView was 0x0: focus stopped on its row and OK did nothing.
        repeat(3) { if (card()?.rootView?.isFocused != true) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue("the channel card focused", card()!!.rootView.isFocused)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(id, main.await<TvPlaybackFragment>().model.currentChannel.value?.id)
    }

    @Test
    fun theChannelCatalogsMyListStaysChosenWhenAFavouriteIsRemoved() {
        signIn()
        val channels = TvRepository.getInstance(app).tvChannels.blockingFirst()
        // Favours both the first and the last channel, so removing one of them later still leaves
        // a non-empty list.
        listOf(channels.first(), channels.last()).forEach { TvRepository.getInstance(app).toggleChannelFavorite(it.id).blockingGet() }
        val main = launch()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.channels)
        val catalog = main.await<TvCatalogFragment>()
        until(what = "tabs") { app.getString(R.string.my_list) in texts(catalog.view) }
        // Sends up to four Rights, each only while the focused view's texts are not exactly the my
        // list label, so focus stops on that tab.
        repeat(4) { if (texts(catalog.view?.findFocus()) != listOf(app.getString(R.string.my_list))) main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        fun cards() = bound<ViewFutureTvChannelBinding>(catalog.view)
        // Compares the ids as sets, so the order of the cards does not matter.
        until(what = "my list's channels") { cards().map { it.item?.id }.toSet() == setOf(channels.first().id, channels.last().id) }
        // Moves focus down into the cards, so a favourite is removed while focus is inside the
        // list.
        repeat(3) { if (cards().none { it.root.isFocused }) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        TvRepository.getInstance(app).toggleChannelFavorite(channels.last().id).blockingGet()
        // This passes only if the catalog still shows my list, now with the first channel alone.
        until(what = "my list's one channel") { cards().map { it.item?.id }.toSet() == setOf(channels.first().id) }
    }

    @Test
    fun searchFindsAChannelByTitleAndPlaysIt() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.openFromSidebar(R.id.search)
        val search = main.await<SearchFragment>()
        // The !! fails if the search fragment's view has no filter field.
        val filter = search.requireView().findViewById<android.widget.EditText>(R.id.filter)!!
        filter.setText("News")
        // Fires the search action straight on the field, the way the keyboard's search key would.
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until(what = "found channel") { bound<ViewFutureTvChannelBinding>(search.view).isNotEmpty() }
        // single throws unless exactly one channel matched.
        val found = bound<ViewFutureTvChannelBinding>(search.view).single()
        assertEquals("News 24", found.item!!.title)
        found.root.performClick()
        main.await<TvPlaybackFragment>()
    }

    @Test
    fun myAccountShowsTheCustomerAndLogOutAsksThenSignsOut() {
        val main = launchSignedIn()
        main.await<HomeFragment>()
        main.findViewById<android.view.View>(R.id.accountDetails)!!.performClick()
        val account = main.await<MyAccountFragment>()
        // Passes when any text contains either string. The message's texts are taken once, when
        // until is called.
        until(what = "customer in ${texts(account.view)}") { texts(account.view).any { "demo@example.com" in it || "Dana" in it } }
        click({ account.view }, app.getString(R.string.logout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls Account.isLoggedIn, so the sign-out must be stored before the auth screen is
        // awaited.
        until(what = "signed out") { !Account.isLoggedIn(app) }
        main.await<AuthFragment>()
    }
}
