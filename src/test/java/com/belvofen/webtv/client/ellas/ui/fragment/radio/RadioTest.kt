/*
 * Robolectric tests of the radio screens, opened from the side menu's Radio entry after a default
 * launch. Each test starts Talk Radio (content radio-2) from the catalog. It then checks, through
 * AppUnderTest.assertPlays, which content RadioStationPlaybackFragment plays as channel keys, the
 * station list dialog and that dialog's Back and DPAD handling change it. The dialog is driven by
 * sending keys to its own window's decor view, after waiting for its view pager to reach full
 * alpha.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.waitFor
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.footerButton
import com.belvofen.webtv.client.ellas.EllasApp.openMenu
import com.belvofen.webtv.client.ellas.EllasApp.press
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class RadioTest {

    @Test
    fun catalogOpensTheStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.await<RadioCatalogFragment>()
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        // The station's title must also appear on the playback screen.
        activity.awaitText("Talk Radio")
        AppUnderTest.assertPlays(activity, "radio-2", playback)
    }

    @Test
    fun channelUpZapsToTheNextStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        AppUnderTest.assertPlays(activity, "radio-2", playback)
        // Channel up moves from radio-2 to radio-3, Klassik Radio.
        activity.press(android.view.KeyEvent.KEYCODE_CHANNEL_UP)
        activity.awaitText("Klassik Radio")
        AppUnderTest.assertPlays(activity, "radio-3", playback)
    }

    @Test
    fun stationListPicksAStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        AppUnderTest.assertPlays(activity, "radio-2", playback)
        // Left opens the list once the controls shown at the start have hidden (while they show, it only hides them).
        waitFor("the controls hidden") { !playback.isControlsVisible() }
        activity.press(android.view.KeyEvent.KEYCODE_DPAD_LEFT)
        activity.await<RadioCatalogDialogFragment>()
        activity.click("Klassik Radio")
        // The pick from the dialog switches playback to radio-3.
        AppUnderTest.assertPlays(activity, "radio-3", playback)
        // The footer's station list button, found by its word, opens the list too.
        activity.footerButton(playback, activity.getString(R.string.radio_stations)).performClick()
        activity.await<RadioCatalogDialogFragment>()
        activity.click("Talk Radio")
        // Picking from the list opened by the footer switches back to radio-2.
        AppUnderTest.assertPlays(activity, "radio-2", playback)
    }

    @Test
    fun closingTheStationListKeepsTheStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        activity.footerButton(playback, activity.getString(R.string.radio_stations)).performClick()
        activity.await<RadioCatalogDialogFragment>()
        activity.click("Klassik Radio")
        AppUnderTest.assertPlays(activity, "radio-3", playback)
        // Channel down from radio-3 returns to radio-2, so the station playing when the list
        // reopens is not the one last picked in it.
        activity.press(android.view.KeyEvent.KEYCODE_CHANNEL_DOWN)
        AppUnderTest.assertPlays(activity, "radio-2", playback)
        // The list closed with Back, nothing picked: the station stays.
        activity.footerButton(playback, activity.getString(R.string.radio_stations)).performClick()
        val list = activity.await<RadioCatalogDialogFragment>()
        // Keys go to the list only once its pager is fully opaque; the check needs alpha to equal
        // exactly 1f.
        waitFor("the stations page") { list.binding.viewPager.alpha == 1f }
        // Back is sent to the dialog's own window decor view, where the dialog receives its keys.
        AppUnderTest.remote(list.dialog!!.window!!.decorView, android.view.KeyEvent.KEYCODE_BACK)
        // isAdded turns false once the dialog fragment has left its manager.
        waitFor("the list closed") { !list.isAdded }
        AppUnderTest.assertPlays(activity, "radio-2", playback)
    }

    @Test
    fun stationListLeftWithBackFromItsFirstPage() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        activity.footerButton(playback, activity.getString(R.string.radio_stations)).performClick()
        val list = activity.await<RadioCatalogDialogFragment>()
        waitFor("the stations page") { list.binding.viewPager.alpha == 1f }
        // Left from the stations goes back to the first page, the catalog's lists.
        val window = list.dialog!!.window!!.decorView
        // Each poll that finds a page other than 0 sends one Left and reports false, so Left
        // repeats until page 0 holds; on page 0 no key is sent.
        waitFor("the first page") { list.binding.viewPager.currentItem == 0 || false.also { AppUnderTest.remote(window, android.view.KeyEvent.KEYCODE_DPAD_LEFT) } }
        AppUnderTest.remote(window, android.view.KeyEvent.KEYCODE_BACK)
        waitFor("the list closed") { !list.isAdded }
        AppUnderTest.assertPlays(activity, "radio-2", playback)
    }

    @Test
    fun stationListClosesOnTheSecondEndPressOnly() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        activity.footerButton(playback, activity.getString(R.string.radio_stations)).performClick()
        val list = activity.await<RadioCatalogDialogFragment>()
        waitFor("the stations page") { list.binding.viewPager.alpha == 1f }
        AppUnderTest.remote(list.dialog!!.window!!.decorView, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)
        // Idles the main looper so the first Right is fully handled before the list is checked to
        // still be added.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue("one press closed the list", list.isAdded)
        // A second Right on the same window closes the list.
        AppUnderTest.remote(list.dialog!!.window!!.decorView, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor("the list closed") { !list.isAdded }
    }
}
