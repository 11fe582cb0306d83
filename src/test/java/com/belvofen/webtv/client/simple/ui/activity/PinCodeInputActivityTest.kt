package com.belvofen.webtv.client.simple.ui.activity

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PgRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
@Config(application = MainApplication::class)
class PinCodeInputActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun onlyTheParentalPinIsAccepted() {
        val app = RuntimeEnvironment.getApplication()
        PgRepository.getInstance(app).password = "1234"
        var accepted: Boolean? = null
        PinCodeInputActivity.show(app, onResult = { accepted = it })
        val screen = Robolectric.buildActivity(PinCodeInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val digits = listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).map { screen.findViewById<View>(it)!! }
        fun enter(pin: String) = digits.zip(pin.toList()).forEach { (view, digit) ->
            view.onKeyDown(KeyEvent.KEYCODE_0 + (digit - '0'), KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
        }

        enter("4321")
        screen.findViewById<View>(R.id.done)!!.performClick()
        assertFalse(screen.isFinishing)
        assertNull(accepted)

        enter("1234")
        screen.findViewById<View>(R.id.done)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(true, accepted)
    }
}
