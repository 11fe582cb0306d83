package com.belvofen.webtv.client.modern.ui.fragment

import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class MainFragmentTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun homeShowsTheCustomersMenuRadioAndPromos() {
        val home = ModernApp.home()
        ModernApp.awaitText({ home.view }, "Pop FM")
        ModernApp.awaitText({ home.view }, "TV channels")
        // The title and its ticker show while the top row is selected. Rows laid out before the
        // promos came keep the menu row selected, so the top row is selected first.
        home.setSelectedPosition(0)
        ModernApp.awaitText({ home.view }, "New: Premium with catch-up and recordings")
        // Each menu entry shows its word under its icon; the promo starts where the menu does; the
        // search button is clear of the logo and the news line.
        val label = ModernApp.shown(home.view, "TV channels")
        ModernApp.assertShown(label, (label.parent as ViewGroup).getChildAt(0))
        val view = home.requireView()
        val watch = ModernApp.find(view) { it.id == R.id.button }!!
        ModernApp.assertShown(watch)
        assertTrue(ModernApp.rect(watch).left >= ModernApp.rect(label.parent.parent as View).left)
        ModernApp.assertShown(view.findViewById<View>(R.id.browse_orb)!!, view.findViewById<View>(R.id.browse_badge)!!, ModernApp.shown(view, "New: Premium with catch-up and recordings"))
    }

    @Test
    fun theVolumeKeysShowTheLevelOnABar() {
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.requireContext().getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // The volume overlay lies on the activity's content, over the home screen.
        val content = home.requireActivity().findViewById<View>(android.R.id.content)!!
        val level = { ModernApp.find(content) { it.id == R.id.progress && (it.parent as View).parent === content } as ProgressBar? }
        AppUnderTest.remote(home.requireView(), KeyEvent.KEYCODE_VOLUME_UP)
        assertTrue("level 6 shown", AppUnderTest.idleUntil { level()?.run { !isIndeterminate && progress == 6 } == true })
        ModernApp.assertShown(level()!!)
        repeat(2) { AppUnderTest.remote(home.requireView(), KeyEvent.KEYCODE_VOLUME_DOWN) }
        assertTrue("level 4 shown", AppUnderTest.idleUntil { level()?.progress == 4 })
    }

    @Test
    fun supportShowsTheProvidersContacts() {
        val home = ModernApp.home()
        home.open("Support")
        val support = ModernApp.await<SupportFragment>(home.requireActivity())
        ModernApp.awaitText({ support.view }, "support@example.com")
        // The public IP stands beside its name, so a user can read it out to support.
        ModernApp.awaitText({ support.view }, "127.0.0.1")
        val (name, value) = listOf("Public IP", "127.0.0.1").map { ModernApp.shown(support.view, it) }
        ModernApp.assertShown(name, value)
        assertTrue(ModernApp.rect(name).top == ModernApp.rect(value).top && ModernApp.rect(name).right <= ModernApp.rect(value).left)

        // Eleven quick clicks ask for a PIN; 1398 opens the account.
        repeat(11) { support.requireView().findViewById<View>(R.id.contentLayout)!!.performClick() }
        val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
        (ModernApp.find(dialog) { it is EditText } as EditText).setText("1398")
        ModernApp.click(dialog, "OK")
        ModernApp.await<AccountDetailsFragment>(home.requireActivity())
    }

    @Test
    fun withoutASubscriptionHomeOffersToAddOne() {
        val home = ModernApp.home()
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "No active subscriptions")
        ModernApp.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Add subscription")
        ModernApp.await<ProductActivationFragment>(home.requireActivity())
    }

    @Test
    fun backOnHomeKeepsTheAppWhileItIsTheHomeScreen() {
        // The manifest makes the app a home screen, and here it is the only one.
        val home = ModernApp.home(ModernApp.newUser(paid = true), "secret1234")
        home.requireActivity().onBackPressed()
        AppUnderTest.idleUntil { true }
        assertFalse(home.requireActivity().isFinishing)
        assertTrue(home.isVisible)
    }

    @Test
    fun theProfileHeaderOpensTheProfiles() {
        val home = ModernApp.home()
        home.requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        ModernApp.click(home.requireView(), "Dana")
        ModernApp.await<ManageProfilesFragment>(home.requireActivity())
    }

    @Test
    fun theProfileEditorOpenedWithTheRemoteHoldsTheFocusAndBackClosesIt() {
        val activity = ModernApp.home(ModernApp.newUser(paid = true), "secret1234", level = 1000).requireActivity()
        fun top() = activity.window.decorView
        fun press(key: Int) = AppUnderTest.remote(top(), key).also { AppUnderTest.idleUntil { true } }
        press(KeyEvent.KEYCODE_MENU)
        // The side menu opens on Search; Up reaches its profile header, and OK opens the profiles.
        assertTrue("Search focused", AppUnderTest.idleUntil(10) { "Search" in ModernApp.texts(top().findFocus()) })
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("profile header focused", AppUnderTest.idleUntil(10) { top().findFocus()?.id == R.id.profileHeader })
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val profiles = ModernApp.await<ManageProfilesFragment>(activity)
        assertTrue("a profile focused", AppUnderTest.idleUntil { profiles.view?.findFocus() != null })
        // Down chooses the profile's edit button, and OK opens the editor, which takes the focus.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val editor = ModernApp.await<ManageProfileFragment>(activity)
        assertTrue("the editor focused", AppUnderTest.idleUntil { editor.view?.findFocus() != null })
        ModernApp.assertShown(editor.requireView().findFocus())
        press(KeyEvent.KEYCODE_BACK)
        assertTrue("the editor closed", AppUnderTest.idleUntil { !editor.isAdded })
        ModernApp.assertShown(profiles.requireView().findFocus())
    }
}
