package com.belvofen.webtv.client.modern.ui.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.ItemManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.back
import com.belvofen.webtv.client.modern.ModernApp.choose
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ModernApp.play
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class TvChannelsTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun aChannelOfTheCatalogPlaysWithItsProgramme() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        // Its programmes take turns: one of them is on now.
        ModernApp.awaitText({ playback.view }, "Football Live", "Match Highlights")
        ModernApp.assertPlays("tv-2", playback)
    }

    @Test
    fun aChannelPickedInThePlayerShowsWithItsProgramme() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        ModernApp.awaitText({ playback.view }, "Football Live", "Match Highlights")
        // Back hides the header once it is laid out; the picker opens over the playing channel.
        AppUnderTest.idleUntil { playback.requireView().findViewById<View>(R.id.headerView)!!.height > 0 }
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        val picker = ModernApp.await<TvPlaybackCatalogFragment>(playback.requireActivity())
        ModernApp.awaitText({ picker.dialog?.window?.decorView }, "Kinderkanal")
        ModernApp.click(picker.dialog!!.window!!.decorView, "Kinderkanal")
        ModernApp.awaitText({ playback.view }, "Kinderkanal")
        ModernApp.awaitText({ playback.view }, "Cartoon Morning", "Story Time")
        ModernApp.assertPlays("tv-3", playback)
    }

    @Test
    fun zappingPlaysTheNextChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) {
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        ModernApp.awaitText({ playback.view }, "Kinderkanal")
        ModernApp.assertPlays("tv-3", playback)
    }

    @Test
    fun aFavouriteChannelIsListedInFavourites() {
        val home = ModernApp.home(ModernApp.newUser(), "secret1234")
        val playback = home.play("Kinderkanal")
        playback.choose("Add to favorites")
        home.back()
        home.open("Favorites")
        val favorites = ModernApp.await<FavoritesFragment>(home.requireActivity())
        ModernApp.awaitText({ favorites.view }, "Kinderkanal")
    }

    @Test
    fun aPastProgrammeOfTheGuidePlaysAsCatchup() {
        val playback = ModernApp.home(ModernApp.newUser(paid = true), "secret1234").play("News 24")
        playback.choose("Program guide")
        val guide = ModernApp.await<ProgramGuideDialogFragment>(playback.requireActivity())
        val screen = { guide.dialog!!.window!!.decorView }
        ModernApp.awaitText(screen, "Morning News", "World Report", "Business Today")
        // Yesterday's programmes are all past, inside the channel's catch-up window.
        ModernApp.click(screen(), SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000)))
        val programs = screen().findViewById<RecyclerView>(R.id.programList)!!
        val items = { (programs.adapter as ItemManager<*>).getItems().map { it as TvChannelProgram } }
        assertTrue(AppUnderTest.idleUntil { items().run { isNotEmpty() && none { it.isCurrent } } })
        val first = items().first()
        programs.scrollToPosition(0)
        ModernApp.awaitText(screen, first.title)
        ModernApp.click(screen(), first.title)
        val programme = ModernApp.await<TvProgramPlaybackFragment>(playback.requireActivity())
        ModernApp.assertPlays(first.id, programme)
    }

    @Test
    fun multiscreenOpensWithTheChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        playback.choose("Play in multiscreen")
        val multiscreen = ModernApp.await<MultiScreenFragment>(playback.requireActivity())
        // The channel's stream plays in the screen that has the sound.
        assertTrue(AppUnderTest.idleUntil { multiscreen.getSource(multiscreen.currentAudioFocus) != null })
    }

    @Test
    fun channelSettingsOpenForTheChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        playback.choose("Channel settings")
        val settings = ModernApp.follow(playback.requireActivity())
        assertTrue("$settings", settings is TvChannelPreferencesActivity)
        ModernApp.awaitText({ settings!!.window.decorView }, "Aspect ratio")

        // The aspect ratio picked is kept for this channel.
        ModernApp.click(settings!!.window.decorView, "Aspect ratio")
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "4:3")
        val list = ModernApp.find(ShadowDialog.getLatestDialog()!!.window!!.decorView) { it is ListView } as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "4:3" }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        val repository = TvRepository.getInstance(settings)
        assertTrue(AppUnderTest.idleUntil { repository.geTvChannelLocalAspectRatio("tv-2").blockingFirst() == AspectRatio.FOUR_TO_THREE })
    }

    @Test
    fun restartPlaysTheCurrentProgrammeFromItsStart() {
        val playback = ModernApp.home(ModernApp.newUser(paid = true), "secret1234").play("News 24")
        playback.choose("Restart show")
        val programme = ModernApp.await<TvProgramPlaybackFragment>(playback.requireActivity())
        ModernApp.awaitText({ programme.view }, "Morning News", "World Report", "Business Today")
        ModernApp.assertPlays(programme.requireArguments().getString("programId")!!, programme)
    }

    @Test
    fun aRecordedProgrammeIsListedInRecordingsUntilDeleted() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        val playback = home.play("News 24")
        playback.choose("Record")
        assertTrue(AppUnderTest.idleUntil { ShadowToast.getTextOfLatestToast() == "The program will be recorded" })
        home.back()
        home.open("Recordings")
        val recordings = ModernApp.await<RecordingsCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ recordings.view }, "Morning News", "World Report", "Business Today")

        // A scheduled recording is deleted after a confirmation.
        val title = ModernApp.texts(recordings.view).first { it in listOf("Morning News", "World Report", "Business Today") }
        ModernApp.click(recordings.requireView(), title)
        ModernApp.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Yes")
        ModernApp.awaitText({ recordings.view }, "You have no recordings yet")
    }

    @Test
    fun theChannelPickerOpensInThePlayerWithTheChannels() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        val activity = playback.requireActivity()
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        val picker = ModernApp.await<TvPlaybackCatalogFragment>(activity)
        ModernApp.awaitText({ picker.dialog?.window?.decorView }, "Kinderkanal")
    }
}
