/*
 * Checks that a geoblocked backend leads from the launcher to GeoblockActivity, which shows error
 * code 451. The test switches the backend to geoblocked, starts the launcher and follows started
 * activities until a geoblock intent appears. It then starts that screen from the intent and
 * checks its code text.
 */
package com.belvofen.webtv.client

import android.content.Intent
import android.widget.TextView
import com.belvofen.webtv.client.repository.PreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class GeoblockActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aGeoblockedConfigOpensTheGeoblockScreenWithTheCode() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.SIMPLE
        // The backend is shared by the whole run, so the finally block puts it back.
        AppUnderTest.backend.setGeoblocked(true)
        try {
            Robolectric.buildActivity(LauncherActivity::class.java).setup()
            var geoblock: Intent? = null
            AppUnderTest.idleUntil {
                // Each poll takes the next started intent from the queue, so each intent is seen
                // once.
                val next = shadowOf(app).nextStartedActivity
                if (next?.component?.className == com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java.name) {
                    // A MainActivity intent is started as well, so a path to the geoblock screen
                    // through it can run.
                    Robolectric.buildActivity(com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java, next).setup()
                }
                if (next?.component?.className == GeoblockActivity::class.java.name) geoblock = next
                geoblock != null
            }
            assertNotNull(geoblock)
            val screen = Robolectric.buildActivity(GeoblockActivity::class.java, geoblock).setup().get()
            // The expected text is built from the same format string with 451, so the check does
            // not depend on its wording.
            assertEquals(app.getString(R.string.error_code_x, 451), screen.findViewById<TextView>(R.id.code)!!.text.toString())
        } finally {
            AppUnderTest.backend.setGeoblocked(false)
        }
    }
}
