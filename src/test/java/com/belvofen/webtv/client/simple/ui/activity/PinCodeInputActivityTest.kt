/*
 * Robolectric tests, under the TV qualifier, of the PIN screen that PinCodeInputActivity.changePin
 * opens, driven only by remote keys. Each screen is built from the next intent the shadow
 * application recorded as started, so the tests take those intents in the order the screens open
 * and check the finishing flag, the started screens and the stored password.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.view.KeyEvent
import android.os.Looper
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.SimpleUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class PinCodeInputActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun changingThePinAsksForTheCurrentOneFirst() {
        val app = RuntimeEnvironment.getApplication()
        PinCodeInputActivity.changePin(app)
        // Each call takes the next recorded intent: the first gets the one changePin sent, the
        // second the one sent once the current PIN is accepted.
        fun screen() = Robolectric.buildActivity(PinCodeInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // With the remote: Left back to the first digit, each digit's number key and Right, the last Right onto OK.
        fun PinCodeInputActivity.enter(pin: String) {
            // Adding the digit to KEYCODE_0 works because Android's digit keycodes are
            // consecutive, so '4' gives KEYCODE_4.
            val keys = List(4) { KeyEvent.KEYCODE_DPAD_LEFT } + pin.flatMap { listOf(KeyEvent.KEYCODE_0 + (it - '0'), KeyEvent.KEYCODE_DPAD_RIGHT) }
            (keys + KeyEvent.KEYCODE_DPAD_CENTER).forEach { AppUnderTest.remote(window.decorView, it); shadowOf(Looper.getMainLooper()).idle() }
        }

        val current = screen()
        current.enter("4321")
        // A wrong PIN keeps the same activity open for a second try.
        assertFalse(current.isFinishing)
        current.enter(app.getString(R.string.default_pin))
        assertTrue(current.isFinishing)

        screen().enter("1234")
        assertEquals("1234", PgRepository.getInstance(app).password)
    }

    @Test
    fun okPressedTwiceOpensTheNewPinScreenOnce() {
        val app = RuntimeEnvironment.getApplication()
        PinCodeInputActivity.changePin(app)
        val current = Robolectric.buildActivity(PinCodeInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun press(key: Int) { AppUnderTest.remote(current.window.decorView, key); shadowOf(Looper.getMainLooper()).idle() }
        List(4) { KeyEvent.KEYCODE_DPAD_LEFT }.forEach(::press)
        app.getString(R.string.default_pin).forEach { press(KeyEvent.KEYCODE_0 + (it - '0')); press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        // OK twice in a row, before the screen is gone.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_DPAD_CENTER)

        // nextStartedActivity removes what it returns, so non-null then null means the two OK
        // presses started exactly one screen.
        assertNotNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
