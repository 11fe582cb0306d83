/*
 * UI tests of the home screen under the TV qualifier: the service tiles, Back on home, the
 * no-subscription prompt, key codes 293 and 295, the network icon, and the radio catalogue and
 * player. Tests that sign in with launch("demo") see TV channels, Favorites and Radio, no Movies
 * and no subscription. The radio tests use launchOwn, some with premium. Screens are awaited by
 * fragment type, and closeTheApp ends the app after every test.
 */
package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import org.robolectric.Shadows.shadowOf
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.dialogTexts
import com.belvofen.webtv.client.simple.SimpleUi.launch
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.shows
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.radio.catalog.RadioCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.radio.playback.RadioPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.radio.playback.RadioPlaybackController
import com.belvofen.webtv.client.simple.SimpleUi.assertIconOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.remote
import com.belvofen.webtv.client.simple.SimpleUi.roots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class HomeTest {

    @After
    fun closeTheApp() = SimpleUi.close()

    @Test
    fun homeOffersTheCustomersServices() {
        val main = launch("demo")
        main.await<MainFragment>()
        main.awaitText(main.getString(R.string.tv_channels))
        // The tiles stand with their words on the screen, and a tile opens its catalogue.
        main.assertOnScreen(main.getString(R.string.favorites))
        // shows returns false instead of failing, so the missing Movies tile can be asserted.
        assertFalse(main.shows(main.getString(R.string.movies)))
        // The Radio tile is clicked only after assertOnScreen has found it visible.
        SimpleUi.clickOn(main.assertOnScreen(main.getString(R.string.radio)))
        main.await<RadioCatalogFragment>()
    }

    @Test
    fun backOnHomeStaysWhileTheAppIsTheHomeScreen() {
        val main = launch("demo")
        main.await<MainFragment>()
        main.onBackPressed()
        // A condition that is never true makes idleUntil run the app for its whole wait. Any exit
        // dialog would have had time to open before the checks.
        AppUnderTest.idleUntil(1) { false }
        assertFalse(dialogTexts().contains(main.getString(R.string.exit)))
        assertFalse(main.isFinishing)
    }

    @Test
    fun withoutASubscriptionHomeOffersToAddOne() {
        val main = launch("demo")
        main.await<MainFragment>()
        // The question reads its title above its buttons.
        val title = main.assertOnScreen(main.getString(R.string.no_active_subscriptions))
        val add = main.assertOnScreen(main.getString(R.string.add_subscription))
        // getLocationOnScreen fills [x, y]. The title's bottom, y plus height, must not be below
        // the add button's top. For example, a title at y 100 with height 40 needs the button at y
        // 140 or lower down.
        assertTrue("the title reads above the buttons", IntArray(2).also(title::getLocationOnScreen)[1] + title.height <= IntArray(2).also(add::getLocationOnScreen)[1])
        SimpleUi.clickOn(add)
        main.await<ProductActivationFragment>()
    }

    @Test
    fun theTvHotKeyOpensTheCatalog() {
        val main = launch("demo")
        main.await<MainFragment>()
        main.awaitText(main.getString(R.string.tv_channels))
        // Key code 293 is sent as a down event and then an up event, as a real key press delivers
        // it.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 293))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, 293))
        main.await<TvCatalogFragment>()
    }

    @Test
    fun theAppsHotKeyWithoutTheAppsServiceWarns() {
        val main = launch("demo")
        main.await<MainFragment>()
        main.awaitText(main.getString(R.string.tv_channels))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 295))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, 295))
        // Polled, because the warning's dialog opens some time after the key is handled.
        waitFor("the warning") { dialogTexts().contains(main.getString(R.string.subscription_not_found)) }
    }

    @Test
    fun theNetworkIconOpensTheSystemsNetworkSettings() {
        val main = launch("demo")
        main.await<MainFragment>()
        main.findViewById<View>(R.id.networkSettings)!!.performClick()
        // Only the android.settings. prefix is checked, so any system settings action passes.
        assertTrue(shadowOf(SimpleUi.app).nextStartedActivity.action!!.startsWith("android.settings."))
    }

    @Test
    fun aStationChosenInTheRadioCatalogPlays() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.radio))
        main.await<RadioCatalogFragment>()
        main.click("Pop FM")
        AppUnderTest.assertPlays(main, "radio-1", main.await<RadioPlaybackFragment>())
    }

    @Test
    fun leftFromTheRadioStationsReturnsToTheirCategory() {
        val main = launchOwn(premium = true)
        main.await<MainFragment>()
        main.click(main.getString(R.string.radio))
        main.await<RadioCatalogFragment>()
        main.click("German")
        // The German list's one station takes the focus; left goes back toward the categories.
        waitFor("the German station focused") { SimpleUi.find(main.roots().last().findFocus()!!, "Klassik Radio") != null }
        main.remote(KeyEvent.KEYCODE_DPAD_LEFT)
        // texts must be exactly German, so a focused view that holds other text as well does not
        // pass.
        waitFor("the focus on German") { SimpleUi.texts(main.roots().last().findFocus()!!) == listOf("German") }
    }

    @Test
    fun theRadioPlayersButtonsAreWalkedWithTheRemote() {
        val main = launchOwn(premium = true)
        main.await<MainFragment>()
        main.click(main.getString(R.string.radio))
        main.await<RadioCatalogFragment>()
        main.click("Pop FM")
        AppUnderTest.assertPlays(main, "radio-1", main.await<RadioPlaybackFragment>())
        // OK on playback brings up the player's controls, awaited as RadioPlaybackController.
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        main.await<RadioPlaybackController>()
        // Up and down zap stations: right walks the buttons, from Favourite to Pause.
        repeat(4) { main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
        // Four Right presses from Favourite must land on togglePlay, the Pause button.
        assertEquals(R.id.togglePlay, main.roots().last().findFocus()?.id)
        // These buttons are checked by their drawable resources, since they are found by image,
        // not text.
        listOf(R.drawable.ic_arrows_alt_v_solid, R.drawable.ic_channels, R.drawable.ic_pause).forEach { main.assertIconOnScreen(it) }
    }
}
