/*
 * Checks the parental PIN entered with the remote. movie-3 is tagged restricted before each test
 * and untagged after, and the PIN is set to 4711. A wrong PIN must show the incorrect-PIN toast
 * and not play the movie, while the right PIN plays it. The tag is written into the JSON object
 * held in a private data field of AppUnderTest.backend, reached by reflection.
 */
package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.SimpleUi.remote
import com.belvofen.webtv.client.simple.SimpleUi.roots
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class ParentalPinTest {

    /** Steel Storm as the stand-in serves it: tagged "xxx" (restricted) for this test alone. */
    private val steelStorm = (AppUnderTest.backend.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(AppUnderTest.backend) as JsonObject)
        .getAsJsonArray("movies").map { it.asJsonObject }.single { it["_id"].asString == "movie-3" }

    /**
     * JsonObject.add replaces any existing tags member, so the movie carries only the one tag
     * during the test.
     */
    @Before
    fun restrict() = steelStorm.add("tags", JsonArray().apply { add("xxx") })

    @After
    fun putBack() {
        steelStorm.remove("tags")
        SimpleUi.close()
    }

    @Test
    fun aRestrictedMoviePlaysOnceItsPinIsEnteredWithTheRemote() {
        val main = launchOwn(premium = true)
        // Set after launch and before the movie is chosen, so the PIN check compares against 4711.
        PgRepository.getInstance(SimpleUi.app).password = "4711"
        main.await<MainFragment>()
        main.click(main.getString(R.string.movies))
        main.click("Steel Storm")
        main.assertOnScreen(main.getString(R.string.enter_pin))
        // From the first digit: each digit's number key, Right to the next, and from the last on to OK.
        fun enter(pin: String) {
            // Four Left presses start each entry from the first digit, on the second entry as
            // well.
            repeat(4) { main.remote(KeyEvent.KEYCODE_DPAD_LEFT) }
            // KEYCODE_0 plus the digit gives that digit's key. For '7', '7' - '0' is 7, so
            // KEYCODE_0 + 7 is KEYCODE_7.
            pin.forEach { main.remote(KeyEvent.KEYCODE_0 + (it - '0')); main.remote(KeyEvent.KEYCODE_DPAD_RIGHT) }
            // After the last digit's Right, the focused view must be the very OK view found on
            // screen.
            assertSame(main.assertOnScreen(main.getString(R.string.ok)), main.roots().last().findFocus())
            main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        }
        enter("1234")
        assertEquals(main.getString(R.string.incorrent_pin), ShadowToast.getTextOfLatestToast())
        // plays returns a result instead of failing, which lets the test require that nothing is
        // playing.
        assertFalse(AppUnderTest.plays(main, "movie-3"))
        enter("4711")
        AppUnderTest.assertPlays(main, "movie-3", main.await<MoviePlaybackFragment>())
    }
}
