package com.belvofen.webtv.client.launcher.indicators

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class IndicatorsRowTest {

    @Test
    fun theHomeScreenShowsTheStatusIndicators() {
        AppUnderTest.start()
        // The system launcher's screen (this brand's build hands home over to LauncherActivity).
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.activity_system_launcher)
        val row = activity.findViewById<ViewGroup>(R.id.indicators)!!
        val shown = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.isShown }
        assertEquals(listOf(WifiIndicator::class, EthernetIndicator::class, BluetoothIndicator::class, UsbIndicator::class), shown.map { it::class })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.all { it.width > 0 && it.height > 0 })
    }
}
