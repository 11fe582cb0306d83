package com.belvofen.webtv.client.simple.ui.activity

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PgRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
@Config(application = MainApplication::class)
class PinCodeInputActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun changingThePinAsksForTheCurrentOneFirst() {
        val app = RuntimeEnvironment.getApplication()
        PinCodeInputActivity.changePin(app)
        fun screen() = Robolectric.buildActivity(PinCodeInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun PinCodeInputActivity.enter(pin: String) {
            listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).map { findViewById<View>(it)!! }.zip(pin.toList()).forEach { (view, digit) ->
                view.onKeyDown(KeyEvent.KEYCODE_0 + (digit - '0'), KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
            }
            findViewById<View>(R.id.done)!!.performClick()
        }

        val current = screen()
        current.enter("4321")
        assertFalse(current.isFinishing)
        current.enter(app.getString(R.string.default_pin))
        assertTrue(current.isFinishing)

        screen().enter("1234")
        assertEquals("1234", PgRepository.getInstance(app).password)
    }
}
