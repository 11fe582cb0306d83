/*
 * Robolectric tests of live TV, catch-up, recordings and the player's channel actions. Most tests
 * log in a new user through ModernApp.home and open or play a channel by its name. They then drive
 * the screen by clicking on text or by dispatching key events to the activity. The tests that need
 * catch-up, recording, restart or the catch-up icon create the user with paid = true. The private
 * helpers hold the steps several tests share: press sends one key, audio reads the playing
 * language, assertRightMovesTheLook checks focus styling, and restarted leaves a News 24 catch-up
 * programme playing. The After hook closes the app after each test.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.google.android.exoplayer2.C
import kotlin.math.abs
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.ItemManager
import com.belvofen.webtv.client.simple.SimpleUi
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
import org.junit.Assert.assertEquals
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
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.open("TV channels")
        val catalog = ModernApp.await<TvChannelsCatalogFragment>(home.requireActivity())
        // The test waits for the title before walking up three parents to the card, so that those
        // parents exist.
        ModernApp.awaitText({ catalog.view }, "Sport One")
        // Its card shows the catch-up icon (the subscription has catch-up).
        val catchup = (ModernApp.shown(catalog.view, "Sport One").parent.parent.parent as View).findViewById<ImageView>(R.id.catchup)!!
        ModernApp.assertShown(catchup)
        // Being shown is not enough: the ImageView must also hold a drawable, or the icon would be
        // an empty box.
        assertTrue("catch-up icon", catchup.drawable != null)
        ModernApp.click(catalog.requireView(), "Sport One")
        val playback = ModernApp.await<TvChannelPlaybackFragment>(home.requireActivity())
        // Its programmes take turns: one of them is on now.
        ModernApp.awaitText({ playback.view }, "Football Live", "Match Highlights")
        // "tv-2" is the stream id that Sport One must play; the other Sport One tests expect the
        // same id.
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-2", playback)
    }

    @Test
    fun aChannelPickedInThePlayerShowsWithItsProgramme() {
        // play goes straight to a channel's playback fragment by its name, without passing through
        // the catalogue.
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        ModernApp.awaitText({ playback.view }, "Football Live", "Match Highlights")
        // Back hides the header once it is laid out; the picker opens over the playing channel.
        AppUnderTest.idleUntil { playback.requireView().findViewById<View>(R.id.headerView)!!.height > 0 }
        // Each key is sent as a DOWN event, then an UP event, the pair a real press makes, and the
        // keys go in list order.
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        // The picker is a dialog fragment, so its text is searched in its dialog window's decor
        // view, not in a fragment view.
        val picker = ModernApp.await<TvPlaybackCatalogFragment>(playback.requireActivity())
        ModernApp.awaitText({ picker.dialog?.window?.decorView }, "Kinderkanal")
        ModernApp.click(picker.dialog!!.window!!.decorView, "Kinderkanal")
        // First the playback view's title changes to the picked channel, then that channel's
        // programmes follow.
        ModernApp.awaitText({ playback.view }, "Kinderkanal")
        ModernApp.awaitText({ playback.view }, "Cartoon Morning", "Story Time")
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-3", playback)
    }

    @Test
    fun zappingPlaysTheNextChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        // Back clears the header, Up moves to the next channel and OK plays it, so Kinderkanal
        // ("tv-3") must follow Sport One ("tv-2").
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) {
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        ModernApp.awaitText({ playback.view }, "Kinderkanal")
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-3", playback)
    }

    @Test
    fun theChannelPausesAndPlaysAgain() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        // The channel must be playing before the pause, or the paused check could pass on a player
        // that never started.
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-2", playback)
        playback.choose("Pause")
        // Paused means two things together: the player no longer plays when ready, and the
        // action's label reads "Play". Both are in one idleUntil, so neither one alone can pass
        // the check.
        assertTrue("paused", AppUnderTest.idleUntil { AppUnderTest.player(playback.requireActivity())?.playWhenReady == false && "Play" in ModernApp.texts(playback.view) })
        // OK shows the player's actions again, on the screen.
        if (!playback.isControlsOverlayVisible) press(playback, KeyEvent.KEYCODE_DPAD_CENTER)
        ModernApp.assertShown(ModernApp.shown(playback.view, "Play"))
        playback.choose("Play")
        // Playing again is checked with the same tv-2 check as at the start.
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-2", playback)
    }

    @Test
    fun theInfoShowsTheProgrammeOnNow() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        ModernApp.awaitText({ playback.view }, "Football Live", "Match Highlights")
        // The programme on now is whichever of the two titles the view holds first, since the two
        // take turns; the Info dialog must show that same title.
        val current = ModernApp.texts(playback.view).first { it == "Football Live" || it == "Match Highlights" }
        playback.choose("Info")
        // The Info dialog is reached as the latest dialog Robolectric has recorded, not through a
        // fragment.
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, current)
    }

    @Test
    fun anAudioLanguageChosenInThePlayerIsKeptForTheChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-2", playback)
        playback.choose("Language settings")
        val tracks = ModernApp.await<TrackSelectionDialogFragment>(playback.requireActivity())
        ModernApp.awaitText({ tracks.dialog?.window?.decorView }, "German")
        // "German" is only part of the track's longer label, so the full label is looked up first
        // and then clicked.
        ModernApp.click(tracks.dialog!!.window!!.decorView, ModernApp.texts(tracks.dialog!!.window!!.decorView).first { "German" in it })
        // audio returns the selected audio track's language tag, which must become "de".
        assertTrue("German sound", AppUnderTest.idleUntil { audio(playback) == "de" })
        // Away to the next channel and back: the channel keeps its language.
        for (key in listOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) press(playback, key)
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-3", playback)
        // Down then OK goes back the other way, to tv-2.
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) press(playback, key)
        AppUnderTest.assertPlays(playback.requireActivity(), "tv-2", playback)
        // This is a plain assertEquals, not a wait: once tv-2 plays again, its kept language must
        // already be selected.
        assertEquals("de", audio(playback))
    }

    /**
     * One remote key press: a DOWN event and then an UP event, both dispatched to the playback
     * fragment's activity.
     */
    private fun press(playback: TvChannelPlaybackFragment, key: Int) {
        playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        playback.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /** The language of the audio track the player plays. */
    private fun audio(playback: TvChannelPlaybackFragment) = AppUnderTest.player(playback.requireActivity())?.currentTracks?.groups
        ?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
        ?.let { group -> group.getTrackFormat((0 until group.length).first(group::isTrackSelected)).language }

    @Test
    fun aCatchupProgrammeSkipsForward() {
        val programme = restarted()
        val player = AppUnderTest.player(programme.requireActivity())!!
        // The position is read before the click, so the skip is measured from it; from 3_000 ms,
        // for example, the check waits for 13_000 or more.
        val from = player.currentPosition
        programme.requireView().findViewById<View>(R.id.fastForward)!!.performClick()
        assertTrue("skipped 10 s", AppUnderTest.idleUntil { player.currentPosition >= from + 10_000 })
        // After the skip, the same programme, named by its programId argument, must still be
        // playing.
        AppUnderTest.assertPlays(programme.requireActivity(), programme.requireArguments().getString("programId")!!, programme)
    }

    @Test
    fun aCatchupProgrammeShowsInTheAspectRatioPicked() {
        val programme = restarted()
        val label = programme.requireView().findViewById<TextView>(R.id.aspectRatioLabel)!!
        // Each click moves the aspect ratio on to the next choice; the test idles after each click
        // so the label can update, and stops once the label reads "4:3".
        while (label.text != "4:3") {
            programme.requireView().findViewById<View>(R.id.aspectRatio)!!.performClick()
            AppUnderTest.idleUntil { true }
        }
        val picture = programme.surfaceView!!
        // A 4:3 picture has width * 3 equal to height * 4, allowing up to 4 px: 640 x 480 gives
        // |1920 - 1920| = 0, and 641 x 480 gives 3, which still passes.
        assertTrue("4:3 picture", AppUnderTest.idleUntil { picture.height > 0 && abs(picture.width * 3 - picture.height * 4) <= 4 })
    }

    @Test
    @Config(qualifiers = ModernApp.TV)
    fun aCatchupProgrammesControlsStandInARowAndForwardMovesOn() {
        val programme = restarted()
        val view = programme.requireView()
        // The controls (OK shows them once hidden): previous, rewind, pause, forward and next by their icons, live and the aspect ratio by their words.
        if (!programme.isControlsOverlayVisible) AppUnderTest.remote(view, KeyEvent.KEYCODE_DPAD_CENTER)
        // The five icon buttons are found by their drawable resources; "Jump to live" and "16:9"
        // are found by their words and appended after them.
        val icons = listOf(R.drawable.ic_previous_episode, R.drawable.ic_rewind, R.drawable.ic_pause, R.drawable.ic_fast_forward, R.drawable.ic_next_episode)
        assertTrue(AppUnderTest.idleUntil { icons.all { SimpleUi.findIcon(view, it) != null } })
        // Order matters here: row[0] is the reference for the row's centre line, and row[3] is
        // forward.
        val row = icons.map { SimpleUi.findIcon(view, it)!! } + ModernApp.shown(view, "Jump to live") + ModernApp.shown(view, "16:9")
        val bar = view.findViewById<View>(R.id.playbackProgress)!!
        row.forEach {
            // Each control must be shown clear of the progress bar and of every other control in
            // the row.
            ModernApp.assertShown(it, bar, *(row - it).toTypedArray())
            // Each control's top lies at or below the bar's bottom edge, and its vertical centre
            // is within 1 px of row[0]'s, which keeps all seven in one line.
            assertTrue(ModernApp.rect(it).top >= ModernApp.rect(bar).bottom && abs(ModernApp.rect(it).centerY() - ModernApp.rect(row[0]).centerY()) <= 1)
        }
        // The remote's focus starts on pause; right, then OK on forward moves the programme on.
        val player = AppUnderTest.player(programme.requireActivity())!!
        val at = player.currentPosition
        AppUnderTest.remote(view, KeyEvent.KEYCODE_DPAD_RIGHT)
        // One Right from pause (row[2]) must land the focus on forward (row[3]) before OK is
        // pressed.
        assertTrue(AppUnderTest.idleUntil { view.findFocus() == row[3] })
        AppUnderTest.remote(view, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue("10 s on", AppUnderTest.idleUntil { player.currentPosition >= at + 10_000 })
    }

    @Test
    @Config(qualifiers = ModernApp.TV)
    fun theRemotesRightMovesTheFocusedLookToTheNextAction() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        val playback = home.play("Sport One")
        ModernApp.awaitText({ playback.view }, "Add to favorites")
        AppUnderTest.remoteMode(playback.requireView())
        if (!playback.isControlsOverlayVisible) AppUnderTest.remote(playback.requireView(), KeyEvent.KEYCODE_DPAD_CENTER)
        // In the player, "Program guide" is the action that comes just before "Add to favorites".
        assertRightMovesTheLook(playback.requireView(), "Program guide", "Add to favorites")
        // The same on a movie's details.
        home.back()
        home.open("Movie library")
        val screen = home.requireActivity().window.decorView
        ModernApp.awaitText({ screen }, "Laugh Lines")
        ModernApp.click(screen, "Laugh Lines")
        val details = ModernApp.await<MovieDetailsFragment>(home.requireActivity())
        ModernApp.awaitText({ details.view }, "Add to favorites")
        assertRightMovesTheLook(details.requireView(), "Play", "Add to favorites")
    }

    /** Focus on the action [first]; Right selects [next] (as the presenters mirror focus), whose words and icon ring change as [first]'s change back. */
    private fun assertRightMovesTheLook(root: View, first: String, next: String) {
        // Both actions are cast to TextView, so each one is the label itself, whose colour is then
        // read.
        val (a, b) = listOf(first, next).map { ModernApp.shown(root, it) as TextView }
        AppUnderTest.remoteMode(root)
        assertTrue("$first focused", AppUnderTest.idleUntil { a.isSelected && !b.isSelected })
        // ring takes the icon beside the label (android.R.id.icon in the same parent) and reads
        // the state drawable currently in force for its background.
        val ring = { t: TextView -> (t.parent as View).findViewById<ImageView>(android.R.id.icon)!!.background?.current }
        // The next action's colour and ring are saved while it is unfocused, so they can be
        // compared after Right.
        val (colour, icon) = b.currentTextColor to ring(b)
        AppUnderTest.remote(root, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("$next focused", AppUnderTest.idleUntil { b.isSelected && !a.isSelected })
        ModernApp.assertShown(b)
        // The ring is compared by identity (!==): when the state drawable switches entries,
        // current returns another object.
        assertTrue("$next's look changed", b.currentTextColor != colour && ring(b) !== icon)
        // The first action's colour must now equal the colour the second one had while unfocused,
        // so both use the same unfocused colour.
        assertEquals(colour, a.currentTextColor)
    }

    /** News 24's programme on now, played from its start (Restart show), playing. */
    private fun restarted(): TvProgramPlaybackFragment {
        val playback = ModernApp.home(ModernApp.newUser(paid = true), "secret1234").play("News 24")
        playback.choose("Restart show")
        val programme = ModernApp.await<TvProgramPlaybackFragment>(playback.requireActivity())
        // The programme's id comes from the fragment's programId argument; the helper returns only
        // once that id plays.
        assertTrue(AppUnderTest.idleUntil { AppUnderTest.plays(programme.requireActivity(), programme.requireArguments().getString("programId")!!) })
        return programme
    }

    @Test
    fun aFinishedRecordingPlaysAndSkipsForward() {
        val user = ModernApp.newUser(paid = true)
        // The backend gives the user an ended recording before login. The recording is a JSON
        // object whose "title" and "_id" the test reads later.
        val recording = AppUnderTest.backend.recordEndedProgramme(user)
        val home = ModernApp.home(user, "secret1234")
        home.open("Recordings")
        val recordings = ModernApp.await<RecordingsCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ recordings.view }, recording.get("title").asString)
        // The card shows the programme's title clear of the channel's logo.
        val title = ModernApp.shown(recordings.view, recording.get("title").asString)
        // The poster sits two parents above the title, inside the same card; the title must be
        // shown clear of it.
        ModernApp.assertShown(title, (title.parent.parent as View).findViewById<View>(R.id.poster)!!)
        ModernApp.click(recordings.requireView(), recording.get("title").asString)
        val details = ModernApp.await<RecordingDetailsFragment>(home.requireActivity())
        // The recording's details open as a dialog, so their "Play" is searched in the dialog's
        // window.
        ModernApp.awaitText({ details.dialog?.window?.decorView }, "Play")
        ModernApp.click(details.dialog!!.window!!.decorView, "Play")
        val playback = ModernApp.await<RecordingPlaybackFragment>(home.requireActivity())
        AppUnderTest.assertPlays(playback.requireActivity(), recording.get("_id").asString, playback)
        // OK shows the player's footer; its fast-forward moves 10 s on.
        fun forward() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.ff) != null }?.findViewById<View>(R.id.ff)
        for (type in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) home.requireActivity().dispatchKeyEvent(KeyEvent(type, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue("footer", AppUnderTest.idleUntil { forward() != null })
        // Its buttons stand side by side in one row under the seek bar, clear of it and of each other.
        val bar = forward()!!.rootView.findViewById<View>(R.id.playbackProgress)!!
        val row = listOf(R.id.rev, R.id.playPause, R.id.ff, R.id.settings, R.id.cc).map { forward()!!.rootView.findViewById<View>(it)!! }
        // Every button must share row[0]'s top edge and be shown clear of the bar and of the other
        // four buttons.
        row.forEach { ModernApp.assertShown(it, bar, *(row - it).toTypedArray()); assertEquals(ModernApp.rect(row[0]).top, ModernApp.rect(it).top) }
        // Because all the tops match, one check that row[0] starts below the bar places the whole
        // row under it.
        assertTrue(ModernApp.rect(row[0]).top >= ModernApp.rect(bar).bottom)
        val player = AppUnderTest.player(home.requireActivity())!!
        val at = player.currentPosition
        forward()!!.performClick()
        assertTrue("10 s on", AppUnderTest.idleUntil { player.currentPosition >= at + 10_000 })
    }

    @Test
    fun aFavouriteChannelIsListedInFavourites() {
        val home = ModernApp.home(ModernApp.newUser(), "secret1234")
        val playback = home.play("Kinderkanal")
        playback.choose("Add to favorites")
        // back returns to the home screen before Favorites is opened.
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
        // screen is a lambda, so each use reads the dialog's current decor view.
        val screen = { guide.dialog!!.window!!.decorView }
        ModernApp.awaitText(screen, "Morning News", "World Report", "Business Today")
        // Yesterday's programmes are all past, inside the channel's catch-up window.
        ModernApp.click(screen(), SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000)))
        val programs = screen().findViewById<RecyclerView>(R.id.programList)!!
        // items reads the guide adapter's current list each time it is called, cast to
        // TvChannelProgram.
        val items = { (programs.adapter as ItemManager<*>).getItems().map { it as TvChannelProgram } }
        // The test waits until the list is filled and holds no current programme, which shows that
        // the list now holds yesterday.
        assertTrue(AppUnderTest.idleUntil { items().run { isNotEmpty() && none { it.isCurrent } } })
        val first = items().first()
        // Scrolling to the top binds the first item's cell, so its title can be found on screen.
        programs.scrollToPosition(0)
        ModernApp.awaitText(screen, first.title)
        ModernApp.click(screen(), first.title)
        val programme = ModernApp.await<TvProgramPlaybackFragment>(playback.requireActivity())
        // the schedule repeats its titles: the cell clicked is the first one so titled, not always the day's first
        val clicked = items().first { it.id == programme.requireArguments().getString("programId") }
        // The programme that plays must carry the same title as the list's first item, even if it
        // is a later entry that shares the name.
        assertEquals(first.title, clicked.title)
        AppUnderTest.assertPlays(programme.requireActivity(), clicked.id, programme)
    }

    @Test
    fun multiscreenOpensWithTheChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        playback.choose("Play in multiscreen")
        val multiscreen = ModernApp.await<MultiScreenFragment>(playback.requireActivity())
        AppUnderTest.assertPlays(multiscreen.requireActivity(), "tv-2", multiscreen)
    }

    @Test
    fun channelSettingsOpenForTheChannel() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        playback.choose("Channel settings")
        // follow returns the activity that the action opened; its string form goes into the
        // failure message of the type check.
        val settings = ModernApp.follow(playback.requireActivity())
        assertTrue("$settings", settings is TvChannelPreferencesActivity)
        ModernApp.awaitText({ settings!!.window.decorView }, "Aspect ratio")

        // The aspect ratio picked is kept for this channel.
        ModernApp.click(settings!!.window.decorView, "Aspect ratio")
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "4:3")
        val list = ModernApp.find(ShadowDialog.getLatestDialog()!!.window!!.decorView) { it is ListView } as ListView
        // The row is found by comparing each adapter item's toString with "4:3".
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "4:3" }
        // performItemClick is passed the row's view, its position and its id, as a tap on that row
        // would.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        val repository = TvRepository.getInstance(settings)
        // The choice is read back from TvRepository for "tv-2" (Sport One). blockingFirst takes
        // the stream's first value, and the test polls until that value is FOUR_TO_THREE.
        assertTrue(AppUnderTest.idleUntil { repository.geTvChannelLocalAspectRatio("tv-2").blockingFirst() == AspectRatio.FOUR_TO_THREE })
    }

    @Test
    fun restartPlaysTheCurrentProgrammeFromItsStart() {
        val playback = ModernApp.home(ModernApp.newUser(paid = true), "secret1234").play("News 24")
        playback.choose("Restart show")
        val programme = ModernApp.await<TvProgramPlaybackFragment>(playback.requireActivity())
        // Any of the three News 24 titles may be the one on now.
        ModernApp.awaitText({ programme.view }, "Morning News", "World Report", "Business Today")
        AppUnderTest.assertPlays(programme.requireActivity(), programme.requireArguments().getString("programId")!!, programme)
    }

    @Test
    fun aRecordedProgrammeIsListedInRecordingsUntilDeleted() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        val playback = home.play("News 24")
        playback.choose("Record")
        // The toast's text confirms that the recording was requested.
        assertTrue(AppUnderTest.idleUntil { ShadowToast.getTextOfLatestToast() == "The program will be recorded" })
        home.back()
        home.open("Recordings")
        val recordings = ModernApp.await<RecordingsCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ recordings.view }, "Morning News", "World Report", "Business Today")

        // A scheduled recording is deleted after a confirmation.
        val title = ModernApp.texts(recordings.view).first { it in listOf("Morning News", "World Report", "Business Today") }
        ModernApp.click(recordings.requireView(), title)
        // "Yes" in the latest dialog confirms the deletion; the empty-list text then shows that
        // nothing is left.
        ModernApp.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Yes")
        ModernApp.awaitText({ recordings.view }, "You have no recordings yet")
    }

    @Test
    fun theChannelPickerOpensInThePlayerWithTheChannels() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        val activity = playback.requireActivity()
        // Back and then Right, each as a DOWN and an UP, open the picker; the test checks only
        // that the picker lists a channel.
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        val picker = ModernApp.await<TvPlaybackCatalogFragment>(activity)
        ModernApp.awaitText({ picker.dialog?.window?.decorView }, "Kinderkanal")
    }
}
