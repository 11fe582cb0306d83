/*
 * Robolectric tests of the recordings screens for a premium customer. launchWithRecordings records
 * two programmes of channel tv-1 through TvRepository: the latest one that has ended, and a later
 * one with another title. It then presses key 307 and waits for RecordingsCatalogFragment. The
 * tests list, play, cancel and delete these recordings, and they check the count through
 * recordingsLeft, which blocks on the repository's recorded programmes.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.ellas.EllasApp.press
import com.belvofen.webtv.client.ellas.EllasApp.roots
import com.belvofen.webtv.client.ellas.EllasApp.shows
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.TvRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class RecordingsTest {

    /**
     * The getter calls getInstance on each access.
     */
    private val tv get() = TvRepository.getInstance(EllasApp.app)

    /** A premium customer with one past ("World Report"-like) and one future recording of News 24; the titles. */
    private fun launchWithRecordings(): Pair<MainActivity, Pair<TvChannelProgram, String>> {
        val activity = EllasApp.launch(premium = true)
        activity.awaitText("News 24")
        // Yesterday to tomorrow: today's guide alone may hold no later programme of another title (late in the day).
        val now = System.currentTimeMillis()
        // The range spans one day either side of now.
        val programs = tv.getProgramsForChannel("tv-1", android.util.Range(Date(now - TimeUnit.DAYS.toMillis(1)), Date(now + TimeUnit.DAYS.toMillis(1))))
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        // Picks the latest programme whose stop is before now; last throws if there is none.
        val past = programs.last { it.stop.time < now }
        // Picks the first programme starting after now whose title differs from the past one, so
        // the two recordings can be told apart on screen by title.
        val future = programs.first { it.start.time > now && it.title != past.title }
        tv.recordTvProgram(past.id).blockingAwait()
        tv.recordTvProgram(future.id).blockingAwait()
        activity.press(307)
        activity.await<RecordingsCatalogFragment>()
        // Returns the past programme itself, for its title and id, and only the future programme's
        // title.
        return activity to (past to future.title)
    }

    /**
     * Blocks for the first emitted list of recorded programmes, for up to 10 s, and returns its
     * size: 2 right after launchWithRecordings.
     */
    private fun recordingsLeft() = tv.recordedTvPrograms.timeout(10, TimeUnit.SECONDS).blockingFirst().size

    @Test
    fun recordedProgrammeIsListed() {
        val (activity, titles) = launchWithRecordings()
        activity.awaitText(titles.first.title)
    }

    @Test
    fun recordedProgrammePlays() {
        val (activity, titles) = launchWithRecordings()
        activity.click(titles.first.title)
        activity.await<RecordingDetailsDialogFragment>()
        activity.click("Play")
        // The played content id must be the recorded programme's id.
        AppUnderTest.assertPlays(activity, titles.first.id, activity.await<RecordingPlaybackFragment>())
    }

    @Test
    fun scheduledRecordingIsCancelled() {
        val (activity, titles) = launchWithRecordings()
        activity.click(activity.getString(com.belvofen.webtv.client.R.string.scheduled))
        activity.awaitText(titles.second)
        // Clicks the first shown cancel view found across all window roots; firstNotNullOf throws
        // if none is shown.
        activity.roots().firstNotNullOf { it.findViewById<android.view.View>(com.belvofen.webtv.client.R.id.cancel)?.takeIf { it.isShown } }.performClick()
        activity.await<ScheduledRecordingsDialogFragment>()
        activity.click("Delete recording")
        // Cancelling the scheduled one leaves the past recording alone.
        EllasApp.waitFor("cancelled") { recordingsLeft() == 1 }
    }

    @Test
    fun recordingIsDeletedOnlyAfterTheQuestion() {
        val (activity, titles) = launchWithRecordings()
        activity.click(titles.first.title)
        activity.await<RecordingDetailsDialogFragment>()
        val question = activity.getString(com.belvofen.webtv.client.R.string.are_you_sure_delete_recording)
        activity.onScreen("Play")
        // Neither the question nor Yes may show before Delete recording is clicked.
        assertFalse(activity.shows(question) || activity.shows("Yes"))
        activity.click("Delete recording")
        activity.onScreen(question)
        activity.onScreen("Yes")
        activity.click("No")
        EllasApp.waitFor("the question to go") { !activity.shows(question) }
        activity.onScreen("Delete recording")
        // Answering No keeps both recordings.
        assertEquals(2, recordingsLeft())
        activity.click("Delete recording")
        activity.click("Yes")
        // Yes must first bring the count to 1, and only then is the title checked to be gone from
        // the list.
        EllasApp.waitFor("deleted", 30) { recordingsLeft() == 1 }
        EllasApp.waitFor("the recording to leave the list", 30) { !activity.shows(titles.first.title) }
    }
}
