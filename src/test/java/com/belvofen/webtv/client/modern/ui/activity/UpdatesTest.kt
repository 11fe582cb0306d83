/*
 * Opens Settings from the demo user's home screen, taps Check for updates, and waits for the "No
 * update available" toast. Before that the installed package is given a signing certificate
 * through the package manager's shadow, and the preference is clicked through its first parent
 * that has a click listener, not its text.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class UpdatesTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun checkingForUpdatesWithNothingNewerSaysSo() {
        val home = ModernApp.home()
        // The installed package's signing certificate, which Robolectric leaves out.
        shadowOf(ModernApp.app.packageManager).getInternalMutablePackageInfo(ModernApp.app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("0123abcd"))) }
        home.open("Settings")
        val settings = ModernApp.follow(home.requireActivity())!!
        ModernApp.awaitText({ settings.window.decorView }, "Check for updates")
        // The preference, under its category's title of the same words.
        val shown = mutableListOf<View>()
        ModernApp.find(settings.window.decorView) { if (it is TextView && it.text.toString() == "Check for updates") shown += it; false }
        // Matches come in depth-first order, title first, so the last one is the preference; from
        // it the walk goes up to the first parent with a click listener.
        generateSequence(shown.last()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // idleUntil reads the latest toast's text again until it matches or the wait ends.
        assertTrue(AppUnderTest.idleUntil { ShadowToast.getTextOfLatestToast() == "No update available" })
    }
}
