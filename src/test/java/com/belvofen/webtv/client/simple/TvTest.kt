package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class TvTest {

    private fun MainActivity.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    private fun TvPlaybackFragment.awaitChannel(id: String) =
        waitFor("channel $id playing") { currentlyPlayingChannel.value?.id == id }

    /** News 24 playing, chosen in the TV catalog. */
    private fun playing(): Pair<MainActivity, TvPlaybackFragment> {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.tv_channels))
        main.await<TvCatalogFragment>()
        main.click("News 24")
        return main to main.await<TvPlaybackFragment>().also { it.awaitChannel("tv-1") }
    }

    @Test
    fun aChannelChosenInTheTvCatalogPlays() {
        assertEquals("News 24", playing().second.currentlyPlayingChannel.value!!.title)
    }

    @Test
    fun typingANumberOnHomeOpensThatChannel() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.press(KeyEvent.KEYCODE_2)
        main.await<TvPlaybackFragment>().awaitChannel("tv-2")
    }
}
