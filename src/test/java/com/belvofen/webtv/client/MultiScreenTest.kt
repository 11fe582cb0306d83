/*
 * Tests the modern UI's multiscreen, using Robolectric and ModernApp's helpers. A new user plays
 * "Sport One" and switches to multiscreen. The test then enters full screen on the screen that has
 * audio focus and clicks it again to leave. Finally it checks that all four screens are visible
 * and each is half the root's width and height. ModernApp.close runs after each test.
 */
package com.belvofen.webtv.client

import android.graphics.Rect
import android.view.View
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.choose
import com.belvofen.webtv.client.modern.ModernApp.play
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class MultiScreenTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun leavingFullScreenShowsTheFourScreensAgain() {
        val playback = ModernApp.home(ModernApp.newUser(), "secret1234").play("Sport One")
        playback.choose("Play in multiscreen")
        val multiscreen = ModernApp.await<MultiScreenFragment>(playback.requireActivity())
        // The test waits until the screen with audio focus has a source. currentAudioFocus is then
        // used as an index into screens, so the id list must follow that order.
        assertTrue(AppUnderTest.idleUntil { multiscreen.getSource(multiscreen.currentAudioFocus) != null })
        val screens = listOf(R.id.screen1, R.id.screen2, R.id.screen3, R.id.screen4).map { multiscreen.requireView().findViewById<View>(it)!! }
        val playing = screens[multiscreen.currentAudioFocus]

        playing.performClick()
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Enter full screen")
        // The dialog's text was awaited on the line above, so the dialog and its window are there
        // for the !!.
        ModernApp.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Enter full screen")
        AppUnderTest.idleUntil { true }
        playing.performClick()

        assertTrue(AppUnderTest.idleUntil { screens.all { it.isShown && it.getGlobalVisibleRect(Rect()) } })
        // Side by side in two rows, each a quarter of the screen.
        val root = multiscreen.requireView()
        // Each side may be off by 1 px. For example, with a root 1921 px wide, screens of 960 px
        // (1920) and 961 px (1922) both pass.
        assertTrue(screens.all { Math.abs(it.width * 2 - root.width) <= 1 && Math.abs(it.height * 2 - root.height) <= 1 })
    }
}
