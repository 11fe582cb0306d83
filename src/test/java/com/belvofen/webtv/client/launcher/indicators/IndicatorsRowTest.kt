/*
 * Starts the launcher on a 1920x1080 TV screen and checks that the shown status indicators, the
 * app tiles, the Apps and Settings labels, the clock and the promos each lie wholly on the screen.
 * The LauncherBuild shadow answers true for use_system_launcher and passes every other boolean to
 * the real Resources, so SystemLauncherActivity builds its own home screen. The test starts the
 * app, builds and resumes the activity and idles the main looper before it measures anything.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.res.Resources
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.launcher.SystemLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

// Native graphics: the clock shows its time (it stays empty, 0 px wide, without) and words take their real width.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class, qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [IndicatorsRowTest.LauncherBuild::class])
class IndicatorsRowTest {

    /** A launcher build: its brand turns use_system_launcher on, so home shows its own screen. */
    @Implements(Resources::class)
    class LauncherBuild : ShadowResources() {
        /**
         * The Resources object being shadowed, set by Robolectric; the reflector calls the
         * unshadowed getBoolean on it.
         */
        @RealObject lateinit var real: Resources

        @Implementation
        fun getBoolean(id: Int): Boolean = id == R.bool.use_system_launcher || reflector(Real::class.java, real).getBoolean(id)

        @ForType(Resources::class)
        interface Real {
            @Direct fun getBoolean(id: Int): Boolean
        }
    }

    /**
     * Depth first, each view before its children: a group with two plain children gives [group,
     * child0, child1].
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theHomeScreenShowsItsTilesAndTheStatusIndicators() {
        AppUnderTest.start()
        val home = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        // Runs the work posted during setup, so the views are laid out and have sizes and
        // positions.
        shadowOf(Looper.getMainLooper()).idle()
        // Shown, not empty, and wholly within 1920x1080, the pixel size of w960dp-h540dp at xhdpi
        // (2x); a view at x 1900 that is 40 px wide ends at 1940 and fails.
        fun inside(view: View) = view.isShown && view.width > 0 && view.height > 0 &&
            IntArray(2).also(view::getLocationOnScreen).let { Rect(0, 0, 1920, 1080).contains(Rect(it[0], it[1], it[0] + view.width, it[1] + view.height)) }
        val row = home.findViewById<ViewGroup>(R.id.indicators)!!
        // Hidden indicators are dropped, so the check below covers only the visible ones, in their
        // order in the row.
        val shown = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.isShown }
        assertEquals(listOf(WifiIndicator::class, EthernetIndicator::class, BluetoothIndicator::class, UsbIndicator::class), shown.map { it::class })
        assertTrue("indicators off the screen", shown.all(::inside))
        val tiles = listOf(R.id.mainApp, R.id.firstApp, R.id.secondApp, R.id.thirdApp, R.id.fourthApp, R.id.fifthApp).map { home.findViewById<View>(it)!! }
        assertTrue("app tiles off the screen", tiles.all(::inside))
        for (word in listOf("Apps", "Settings")) {
            // The first TextView anywhere in the window whose text equals the word; then its
            // parent, not the label itself, must lie on the screen.
            val label = views(home.window.decorView).first { (it as? TextView)?.text?.toString() == word }
            assertTrue("$word off the screen", inside(label.parent as View))
        }
        assertTrue("clock or promos off the screen", listOf(R.id.hours, R.id.minutes, R.id.date, R.id.promos).all { inside(home.findViewById(it)!!) })
    }
}
