/*
 * Tests the ellas MainActivity on the TV qualifiers, using Robolectric. Each test starts through
 * EllasApp.launch as demo, a free customer, with profile Dana. The first test checks the home
 * layout and the hidden movies item, then opens Live TV from the menu and the guide with key 306.
 * The second sends two keys back to back and checks the menu is still shown beside the channel
 * list. The third checks that finish from a screen returns home and that the activity never
 * finishes.
 */
package com.belvofen.webtv.client.ellas.ui.activity

import android.view.KeyEvent
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class MainActivityTest {

    @Test
    fun menuAndHotKeysOpenTheScreens() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.awaitText("New: Premium")
        // The ticker lies beside the preview player, not over it.
        val ticker = android.graphics.Rect().also { activity.onScreen("the ticker", activity.header!!.ticker).getGlobalVisibleRect(it) }
        val player = android.graphics.Rect().also { activity.await<HomeFragment>().requireView().findViewById<android.view.View>(R.id.player)!!.getGlobalVisibleRect(it) }
        assertFalse("the ticker $ticker lies over the player $player", android.graphics.Rect.intersects(ticker, player))
        // launch is not given premium here, so the movies item must be hidden.
        assertFalse("free customer has no movies", activity.menu!!.findItem(R.id.movies)!!.isVisible)
        // The opened menu shows its items' words.
        activity.press(KeyEvent.KEYCODE_MENU)
        // onScreen throws while any word is not yet wholly shown; waitFor catches that through
        // runCatching and keeps polling.
        EllasApp.waitFor("the opened menu's words") { listOf("Search", "Home", "Live TV", "Program guide", "My list", "Settings", "Support").all { activity.onScreen(it).isShown } }
        activity.click("Live TV")
        activity.await<TvCatalogFragment>()
        // Key code 306 has no KeyEvent constant here; the test expects it to open EPGFragment.
        activity.press(306)
        activity.await<EPGFragment>()
    }

    @Test
    fun menuShownAfterAQuickTripThroughThePlayer() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        EllasApp.waitFor("the menu") { activity.menu!!.isShown }
        // Live TV and straight on to the channel list, before the main thread runs again.
        listOf(302, 305).forEach { key ->
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        // The predicate never holds, so this idles for the whole limit and lets the queued screen
        // changes run.
        AppUnderTest.idleUntil(2) { false }
        activity.await<TvCatalogFragment>()
        assertTrue("the menu beside the channel list", activity.menu!!.isShown)
    }

    @Test
    fun finishReturnsHomeAndTheHomeScreenAppStays() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        // finish on the channel list does not close the activity: HomeFragment comes back and
        // isFinishing stays false.
        activity.finish()
        activity.await<HomeFragment>()
        assertFalse(activity.isFinishing)
        // The manifest makes the app the home screen: it never exits.
        activity.finish()
        assertFalse(activity.isFinishing)
    }
}
