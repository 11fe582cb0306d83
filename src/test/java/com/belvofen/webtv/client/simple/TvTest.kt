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
import android.widget.TextView
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.shows
import com.belvofen.webtv.client.simple.ui.fragment.radio.catalog.RadioChannelsSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class TvTest {

    @After
    fun closeTheApp() = SimpleUi.close()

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

    @Test
    fun channelSearchFindsByName() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.tv_channels))
        main.click(main.getString(R.string.search))
        main.await<ChannelsSearchFragment>().requireView().findViewById<TextView>(R.id.searchInput)!!.text = "Sport"
        main.awaitText("Sport One")
        assertFalse(main.shows("News 24"))
    }

    @Test
    fun radioSearchFindsByName() {
        val main = launchOwn()
        main.await<MainFragment>()
        main.click(main.getString(R.string.radio))
        main.click(main.getString(R.string.search))
        main.await<RadioChannelsSearchFragment>().requireView().findViewById<TextView>(R.id.searchInput)!!.text = "Talk"
        main.awaitText("Talk Radio")
        assertFalse(main.shows("Pop FM"))
    }
}
