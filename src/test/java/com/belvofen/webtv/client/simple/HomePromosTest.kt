/*
 * Checks that the promotion on home opens playback of its channel. The test waits for the promo
 * text, clicks the visible Watch now button and requires the TV playback fragment to play tv-2.
 */
package com.belvofen.webtv.client.simple

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class HomePromosTest {

    @After
    fun closeTheApp() = SimpleUi.close()

    @Test
    fun aHomePromoOpensItsChannel() {
        val main = launchOwn()
        main.await<MainFragment>()
        // Waiting for the promo text first lets the promotions load before Watch now is looked
        // for.
        main.awaitText("All the matches live on Sport One")
        // assertOnScreen returns the view it found visible, which clickOn then clicks.
        SimpleUi.clickOn(main.assertOnScreen("Watch now"))
        val playback = main.await<TvPlaybackFragment>()
        AppUnderTest.assertPlays(main, "tv-2", playback)
    }
}
