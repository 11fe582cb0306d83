/*
 * Checks that WifiIndicator has alpha 1 while Wi-Fi is on, and dims to 0.3 once Wi-Fi is off and a
 * WIFI_STATE_CHANGED_ACTION broadcast has been handled on the main looper.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WifiIndicatorTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun theIndicatorDimsWhenWifiIsSwitchedOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Set before the indicator is made, so its first alpha comes from the enabled state.
        wifi.isWifiEnabled = true
        val indicator = WifiIndicator(activity)
        activity.setContentView(indicator)
        assertEquals(1f, indicator.alpha)

        wifi.isWifiEnabled = false
        // Turning Wi-Fi off alone is not enough for the check; the broadcast tells the indicator,
        // and idling the looper delivers it before the alpha is read.
        activity.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.3f, indicator.alpha)
    }
}
