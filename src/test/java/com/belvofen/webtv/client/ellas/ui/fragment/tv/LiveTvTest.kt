package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.KeyEvent
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp.clickable
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.ellas.EllasApp.shows
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class LiveTvTest {

    private fun channelOf(fragment: TvChannelPlaybackFragment) = fragment.requireArguments().getString("channelId")

    @Test
    fun homeShowsChannelsAndOpensOne() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.click("Sport One")
        assertEquals("tv-2", channelOf(activity.await<TvChannelPlaybackFragment>()))
    }

    @Test
    fun channelCatalogOpensTheChosenChannel() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        activity.click("Kinderkanal")
        assertEquals("tv-3", channelOf(activity.await<TvChannelPlaybackFragment>()))
    }

    @Test
    fun catalogGenreTabListsOnlyItsChannels() {
        val activity = EllasApp.launch()
        activity.press(305)
        activity.await<TvCatalogFragment>()
        activity.click(activity.getString(R.string.genres))
        activity.awaitText("Documentary")
        assertTrue(activity.shows("News 24"))
        assertFalse(activity.shows("Sport One"))
    }

    @Test
    fun digitsTuneAChannelByNumber() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.press(KeyEvent.KEYCODE_9)
        EllasApp.waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        activity.press(KeyEvent.KEYCODE_2)
        assertEquals("tv-2", channelOf(activity.await<TvChannelPlaybackFragment>()))
    }

    @Test
    fun liveChannelPlaysWithItsProgramme() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.awaitText("Sport One")
        activity.press(302)
        val playback = activity.await<TvChannelPlaybackFragment>()
        assertEquals("tv-1", channelOf(playback))
        activity.awaitText("News 24")
    }

    @Test
    fun guideListsTheProgrammes() {
        val activity = EllasApp.launch()
        activity.press(306)
        activity.await<EPGFragment>()
        activity.awaitText("Morning News")
    }

    @Test
    fun guideDatesSelectTodayAndShowEachDateOnce() {
        val activity = EllasApp.launch()
        activity.press(306)
        val dates = activity.await<EPGFragment>().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.datesList)!!
        // The months before and after today load as the list is laid out.
        EllasApp.waitFor("other months") { dates.adapter!!.itemCount > 3 * 31 }
        val shown = (0 until dates.childCount).map { dates.getChildAt(it) }
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        assertEquals(listOf(today), shown.filter { it.isSelected }.map { EllasApp.texts(it).last() })
        val texts = shown.map { EllasApp.texts(it).last() }
        assertEquals(texts.distinct(), texts)
    }

    @Test
    fun catalogOverlaySwitchesTheChannel() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.awaitText("Sport One")
        activity.press(302)
        val playback = activity.await<TvChannelPlaybackFragment>()
        playback.requireView().findViewById<android.view.View>(R.id.tvList)!!.performClick()
        activity.await<CatalogFragment>()
        activity.click("Sport One")
        EllasApp.waitFor("switched") { playback.model.currentChannel.value?.id == "tv-2" }
    }

    @Test
    fun restartPlaysTheProgrammeFromItsStart() {
        val activity = EllasApp.launch(premium = true)
        activity.await<HomeFragment>()
        activity.awaitText("Sport One")
        activity.press(302)
        val live = activity.await<TvChannelPlaybackFragment>()
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        live.requireView().findViewById<android.view.View>(R.id.restart)!!.performClick()
        val catchUp = activity.await<TvProgramPlaybackFragment>()
        assertEquals(live.model.currentProgram.value!!.id, catchUp.requireArguments().getString("programId"))
    }

    @Test
    fun catchUpOpensTheGuideDialog() {
        val activity = EllasApp.launch(premium = true)
        activity.await<HomeFragment>()
        activity.awaitText("Sport One")
        activity.press(302)
        val live = activity.await<TvChannelPlaybackFragment>()
        EllasApp.waitFor("programme") { live.model.currentProgram.value != null }
        live.requireView().findViewById<android.view.View>(R.id.restart)!!.performClick()
        val catchUp = activity.await<TvProgramPlaybackFragment>()
        EllasApp.waitFor("programme") { catchUp.model.tvProgram.value != null }
        catchUp.requireView().findViewById<android.view.View>(R.id.epg)!!.performClick()
        activity.await<EpgDialogFragment>()
        activity.awaitText(activity.getString(R.string.catchup_tv))
    }

    @Test
    fun guideOptionsRecordAndOpenMultiscreen() {
        val activity = EllasApp.launch(premium = true)
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        EllasApp.waitFor("programmes") { guide.model.programs.value.orEmpty().isNotEmpty() }
        val program = guide.model.selectedProgram.value!!
        activity.clickable(program.title) { it.isLongClickable }.performLongClick()
        activity.click(activity.getString(R.string.record_program))
        EllasApp.waitFor("recorded") { TvRepository.getInstance(EllasApp.app).recordedTvPrograms.blockingFirst().any { it.id == program.id } }
    }

    @Test
    fun guideOptionOpensMultiscreen() {
        val activity = EllasApp.launch()
        activity.press(306)
        val guide = activity.await<EPGFragment>()
        EllasApp.waitFor("programmes") { guide.model.programs.value.orEmpty().isNotEmpty() }
        activity.clickable(guide.model.selectedProgram.value!!.title) { it.isLongClickable }.performLongClick()
        activity.click(activity.getString(R.string.play_in_multiscreen))
        activity.await<com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment>()
    }

    @Test
    fun subtitlesButtonOpensTheTrackChoice() {
        val activity = EllasApp.launch()
        activity.await<HomeFragment>()
        activity.awaitText("Sport One")
        activity.press(302)
        val playback = activity.await<TvChannelPlaybackFragment>()
        playback.requireView().findViewById<android.view.View>(R.id.subs)!!.performClick()
        EllasApp.waitFor("track dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.belvofen.webtv.client.ellas.ui.dialog.EllasTrackSelectionDialog }
    }
}
