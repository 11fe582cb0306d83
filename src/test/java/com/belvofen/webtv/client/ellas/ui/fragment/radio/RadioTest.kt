package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.openMenu
import com.belvofen.webtv.client.ellas.EllasApp.press
import org.junit.Assert.assertEquals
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
        assertEquals("radio-2", playback.requireArguments().getString("channelId"))
        activity.awaitText("Talk Radio")
    }

    @Test
    fun channelUpZapsToTheNextStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        EllasApp.waitFor("playing") { playback.model.currentChannelId.value == "radio-2" }
        activity.press(android.view.KeyEvent.KEYCODE_CHANNEL_UP)
        EllasApp.waitFor("next station") { playback.model.currentChannelId.value != "radio-2" }
        activity.awaitText("Klassik Radio")
    }

    @Test
    fun stationListPicksAStation() {
        val activity = EllasApp.launch()
        activity.openMenu("Radio")
        activity.click("Talk Radio")
        val playback = activity.await<RadioStationPlaybackFragment>()
        EllasApp.waitFor("playing") { playback.model.currentChannelId.value == "radio-2" }
        playback.requireView().findViewById<android.view.View>(com.belvofen.webtv.client.R.id.radioList)!!.performClick()
        activity.await<RadioCatalogDialogFragment>()
        activity.click("Klassik Radio")
        EllasApp.waitFor("picked station") { playback.model.currentChannelId.value == "radio-3" }
    }
}
