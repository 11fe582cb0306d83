/*
 * Robolectric tests of the profile management screens, driven with the remote. twoProfiles builds
 * the common start. It creates a second profile through CustomerRepository and restores the first
 * as current. It then opens the side menu with Menu, climbs to the header's switch-profile button
 * and opens ManageProfilesFragment, returning once the first profile's card holds the focus. The
 * tests then move the focus with DPAD keys along the profile row or down to Edit. They read the
 * focus from the window's decor view through the focus helper.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.profiles

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.ellas.EllasApp.waitFor
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class ProfilesTest {

    /**
     * Each key is sent through the activity's decor view, not to a particular child.
     */
    private fun MainActivity.remote(keyCode: Int) = AppUnderTest.remote(window.decorView, keyCode)

    private fun MainActivity.focus(): View? = window.decorView.findFocus()

    /** Dana (current) and Noa, the profiles opened with the remote from the side menu's header; Dana's avatar holds the focus. */
    private fun twoProfiles(): MainActivity {
        val activity = EllasApp.launch()
        val repository = CustomerRepository.getInstance(EllasApp.app)
        // Reads the current profile once, blocking; it must exist, and its id is kept so it can be
        // set back after Noa is created.
        val dana = repository.currentProfile.blockingFirst().value!!.id
        repository.createProfile("Noa", "", 1000, false).blockingAwait()
        PreferencesRepository.getInstance(EllasApp.app).setCurrentProfileId(dana)
        // Noa's creation restarted the app (on a device, into Dana again).
        shadowOf(EllasApp.app).clearNextStartedActivities()
        AppUnderTest.remoteMode(activity.window.decorView)
        // Both a focused view and window focus are required before any key is sent.
        waitFor("home's focus") { activity.focus() != null && activity.window.decorView.hasWindowFocus() }
        activity.remote(KeyEvent.KEYCODE_MENU)
        waitFor("the side menu's focus") { activity.menu!!.hasFocus() }
        // Up, each once the focus has moved, until the header's switch-profile button holds it.
        var last: View? = null
        // Returns true once the focused view's id is switchProfile. Otherwise it presses Up only
        // when the focus differs from the last one seen, so a press never goes out before the
        // previous one has moved the focus. While the focus is null at the start, last is also
        // null, so no key is sent until some view holds the focus.
        waitFor("the header's switch-profile button") {
            val focus = activity.focus()
            focus?.id == R.id.switchProfile || false.also { if (focus !== last) activity.remote(KeyEvent.KEYCODE_DPAD_UP).also { last = focus } }
        }
        activity.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        activity.await<ManageProfilesFragment>()
        // Three children: Dana, Noa and Create profile.
        waitFor("the profiles and Create profile") { activity.findViewById<RecyclerView>(R.id.profiles)?.childCount == 3 }
        // The focused view's texts must be exactly [Dana], and its avatar circle must be selected.
        waitFor("Dana focused") { activity.focus()?.let(EllasApp::texts) == listOf("Dana") && activity.focus()!!.findViewById<View>(R.id.avatarCircle)!!.isSelected }
        return activity
    }

    @Test
    fun withTheRemoteRightReachesTheSecondProfileAndOkSwitchesToIt() {
        val activity = twoProfiles()
        activity.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor("Noa focused") { activity.focus()?.let(EllasApp::texts) == listOf("Noa") }
        activity.onScreen("Noa", activity.focus())
        activity.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor("Create profile focused") { activity.focus()?.let(EllasApp::texts) == listOf(activity.getString(R.string.create_profile)) }
        activity.onScreen(activity.getString(R.string.create_profile), activity.focus())
        // Left from Create profile must return to Noa, the neighbouring card.
        activity.remote(KeyEvent.KEYCODE_DPAD_LEFT)
        waitFor("Noa focused again") { activity.focus()?.let(EllasApp::texts) == listOf("Noa") }
        activity.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        // A profile switch shows up as a pending started activity on the shadow application;
        // twoProfiles cleared the one left by Noa's creation, so only this switch can satisfy the
        // wait.
        waitFor("the app restarted") { shadowOf(EllasApp.app).nextStartedActivity != null }
        assertEquals("Noa", CustomerRepository.getInstance(EllasApp.app).currentProfile.blockingFirst().value?.name)
    }

    @Test
    fun theEditorOpenedWithTheRemoteHoldsTheFocusAndItsButtonsShowTheirWords() {
        val activity = twoProfiles()
        // Down from Dana's card is expected to reach its Edit view, seen as selected inside the
        // focused view.
        activity.remote(KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor("Dana's Edit ringed") { activity.focus()!!.findViewById<View>(R.id.edit)!!.isSelected }
        activity.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val editor = activity.await<ManageProfileFragment>().requireView()
        waitFor("the editor's focus") { editor.findFocus() != null }
        // The editor's focused view must be a MaterialButton; the cast fails otherwise.
        val avatar = activity.onScreen("the focused avatar button", editor.findFocus()) as MaterialButton
        assertNotNull("the avatar button's picture", avatar.icon)
        // The focused button has ellas's white outline, the others none.
        val other = editor.findViewById<MaterialButton>(R.id.requirePin)!!
        // Both stroke colours are read for each button's current drawable state, so the focused
        // avatar and the unfocused requirePin button are compared as drawn.
        assertNotEquals(other.strokeColor.getColorForState(other.drawableState, 0), avatar.strokeColor.getColorForState(avatar.drawableState, 0))
        // Each label must be visible in the editor.
        for (word in listOf(R.string.parental_control_level, R.string.require_pin, R.string.simple_delete_profile, R.string.ok)) activity.onScreen(activity.getString(word))
    }
}
