/*
 * UI tests of profiles under the TV qualifier. They cover creating the first profile, switching
 * profile from home by click and with the remote, and editing a profile's avatar, parental level
 * and name until the repository stores them. twoProfiles builds the shared start for the remote
 * tests: a premium customer, a second profile Noa, the first profile current and focused. The
 * focus, right and downTo helpers read and move the focus in the top window. Switching profile
 * restarts the main activity, so those tests await home on restarted().
 */
package com.belvofen.webtv.client.simple

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.EditText
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.SimpleUi.restarted
import org.junit.Assert.assertEquals
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.clickOn
import com.belvofen.webtv.client.simple.SimpleUi.launch
import com.belvofen.webtv.client.simple.SimpleUi.remote
import com.belvofen.webtv.client.simple.SimpleUi.roots
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.PickAvatarFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.PickPgLevelFragment
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class ProfilesTest {

    @After
    fun closeTheApp() = SimpleUi.close()

    @Test
    fun theFirstProfileCreatedOpensHome() {
        // profile = false signs in without a profile, so the app opens the profile list instead of
        // home.
        val main = launch("demo", profile = false)
        main.await<ManageProfilesFragment>()
        main.click(main.getString(R.string.create_profile))
        val editor = main.await<ManageProfileFragment>().requireView()
        clickOn(editor.findViewById(R.id.name))
        val name = main.await<InputNameFragment>().requireView()
        // The name's field and button, and the editor's avatar and rating buttons, say what they are.
        (SimpleUi.find(name, main.getString(R.string.name))!!.also(SimpleUi::assertOnScreen) as TextView).text = "Kids"
        clickOn(SimpleUi.find(name, main.getString(R.string.ok))!!.also(SimpleUi::assertOnScreen))
        // Polled, since the editor shows the new name only after the name dialog has returned it.
        waitFor("the name") { editor.findViewById<TextView>(R.id.name)!!.text.toString() == "Kids" }
        SimpleUi.assertOnScreen(SimpleUi.find(editor, main.getString(R.string.parental_control_level))!!)
        // The avatar button has no text, so it is found by its ic_user_avatar drawable inside the
        // icon view.
        clickOn(SimpleUi.findIcon(editor.findViewById<View>(R.id.icon)!!, R.drawable.ic_user_avatar)!!.also(SimpleUi::assertOnScreen))
        clickOn(main.await<PickAvatarFragment>().requireView().findViewById(R.id.avatar))
        clickOn(editor.findViewById(R.id.done))
        // Done on the first profile must lead on to home.
        main.await<MainFragment>()
    }

    @Test
    fun pickingAnotherProfileFromHomeMakesItCurrent() {
        val main = launch("demo")
        main.await<MainFragment>()
        CustomerRepository.getInstance(SimpleUi.app).createProfile("Kids", "", 12, false).blockingAwait()
        main.findViewById<View>(R.id.accountDetails)!!.performClick()
        main.await<ManageProfilesFragment>()
        main.click("demo")
        // Picking a profile restarts the main activity, so home is awaited on the restarted
        // activity, not on main.
        restarted().await<MainFragment>()
        assertEquals("demo", CustomerRepository.getInstance(SimpleUi.app).currentProfile.blockingFirst().value?.name)
    }

    /** The profiles opened with the remote, a second profile "Noa" beside the current one, which holds the focus. */
    private fun twoProfiles(): MainActivity {
        val main = SimpleUi.launchOwn(premium = true)
        main.await<MainFragment>()
        val repository = CustomerRepository.getInstance(SimpleUi.app)
        // The id of the profile that is current before Noa exists. It is made current again just
        // below.
        val first = repository.currentProfile.blockingFirst().value!!.id
        repository.createProfile("Noa", "", 1000, false).blockingAwait()
        // Makes the first profile current, so it holds the focus when the list opens, with Noa to
        // its right.
        PreferencesRepository.getInstance(SimpleUi.app).setCurrentProfileId(first)
        // Clears the activities started so far, so later checks of started activities see only
        // what the remote steps cause.
        shadowOf(SimpleUi.app).clearNextStartedActivities()
        AppUnderTest.remoteMode(main.window.decorView)
        // Home has loaded and holds the focus (its late focus would be taken from the profiles).
        waitFor("home's focus") { main.focus() != null }
        main.findViewById<View>(R.id.accountDetails)!!.performClick()
        main.await<ManageProfilesFragment>()
        // Three children: the two profiles and the Create profile item.
        waitFor("the profiles and Create profile") { main.findViewById<RecyclerView>(R.id.profiles)?.childCount == 3 }
        // When the list came before its window took the focus, the remote's first key focuses the first profile.
        if (!AppUnderTest.idleUntil(5) { main.focus() != null }) main.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Ready once the focused item's avatarCircle is selected, the ring that right also checks.
        waitFor("the first profile focused (${main.focus()})") { main.focus()?.findViewById<View>(R.id.avatarCircle)?.isSelected == true }
        return main
    }

    /** The view holding the remote's focus in the window on top (where [remote] presses). */
    private fun MainActivity.focus(): View? = roots().last().findFocus()

    /** Presses Right and checks that the focused item shows [text] with its ring ([ring] chosen) on screen. */
    private fun MainActivity.right(text: String, ring: Int) {
        remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor(text) { SimpleUi.find(focus()!!, text) != null }
        // The ring differs by item: avatarCircle on a profile, plusCircle on Create profile.
        assertTrue("$text's ring", focus()!!.findViewById<View>(ring)!!.isSelected)
        // The whole focused item must be visible, not only its text.
        SimpleUi.assertOnScreen(focus()!!)
    }

    @Test
    fun withTheRemoteRightReachesTheSecondProfileAndOkSwitchesToIt() {
        val main = twoProfiles()
        main.right("Noa", R.id.avatarCircle)
        // OK on the focused Noa switches to it, which restarts the activity as a click does.
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        restarted().await<MainFragment>()
        assertEquals("Noa", CustomerRepository.getInstance(SimpleUi.app).currentProfile.blockingFirst().value?.name)
    }

    @Test
    fun withTheRemoteRightReachesCreateProfileAndOkOpensTheEditorWithTheFocus() {
        val main = twoProfiles()
        main.right("Noa", R.id.avatarCircle)
        main.right(main.getString(R.string.create_profile), R.id.plusCircle)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val editor = main.await<ManageProfileFragment>()
        // Polled, because the editor takes the focus only after it is shown.
        waitFor("the editor's focus") { editor.requireView().findFocus() != null }
        SimpleUi.assertOnScreen(editor.requireView().findFocus())
        // The editor also offers require_pin, which must be visible.
        SimpleUi.assertOnScreen(SimpleUi.find(editor.requireView(), main.getString(R.string.require_pin))!!)
    }

    /** Presses Down until the focused view in the window on top shows [text]. */
    private fun MainActivity.downTo(text: String) =
        waitFor("$text focused") { focus()?.let { SimpleUi.find(it, text) } != null || run { remote(KeyEvent.KEYCODE_DPAD_DOWN); false } }

    @Test
    fun withTheRemoteTheEditorsPickersChooseAnAvatarALevelAndANameThatAreStored() {
        val main = twoProfiles()
        // The id of the profile that twoProfiles left current and focused, whose stored row is
        // checked at the end.
        val id = CustomerRepository.getInstance(SimpleUi.app).currentProfile.blockingFirst().value!!.id
        // Down chooses the focused profile's edit button, OK opens its editor on the avatar button.
        main.remote(KeyEvent.KEYCODE_DPAD_DOWN)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val editor = main.await<ManageProfileFragment>()
        waitFor("the avatar button focused") { main.focus()?.id == R.id.icon }
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val picker = main.await<PickAvatarFragment>().requireView()
        // Waits until an avatar view is shown and laid out with a height, so Right has a target.
        waitFor("the avatars shown") { picker.findViewById<View>(R.id.avatar)?.let { it.isShown && it.height > 0 } == true }
        main.remote(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor("an avatar ringed") { main.focus()?.findViewById<View>(R.id.circle)?.isSelected == true }
        SimpleUi.assertOnScreen(main.focus()!!)
        // The focused avatar's adapter position indexes the first pack's icons. That gives the
        // value the editor and the store must hold.
        val avatar = AvatarsRepository.getInstance(SimpleUi.app).packs.first().icons[(main.focus()!!.parent as RecyclerView).getChildAdapterPosition(main.focus()!!)]
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        // Both the model's icon and the focus back on the avatar button are awaited before moving
        // on.
        waitFor("the avatar in the editor") { editor.model.icon.value == avatar && main.focus()?.id == R.id.icon }
        // The level picker: the focused level is tinted apart from the others; OK on it moves to the word OK, which confirms it.
        main.downTo(main.getString(R.string.parental_control_level))
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        main.await<PickPgLevelFragment>()
        main.downTo("12")
        // Reads the button's background tint for its current drawable state, so a focused button's
        // colour can be compared with an unfocused one's.
        fun tint(v: View) = (v as MaterialButton).backgroundTintList!!.getColorForState(v.drawableState, 0)
        val level = main.focus()!!.also(SimpleUi::assertOnScreen)
        // Level 8 is not focused, so its tint must differ from that of the focused 12.
        assertNotEquals(tint(level), tint(SimpleUi.find(main.roots().last(), "8")!!))
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("OK focused") { main.focus()?.let { SimpleUi.find(it, main.getString(R.string.ok)) } != null }
        SimpleUi.assertOnScreen(main.focus()!!)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        // The editor shows the chosen level through parental_control_rating_is_set_to, filled with
        // 12+.
        waitFor("the level in the editor") { SimpleUi.find(editor.requireView(), main.getString(R.string.parental_control_rating_is_set_to, "12+")) != null }
        // The name dialog: Down from the typed name reaches OK below it.
        main.remote(KeyEvent.KEYCODE_DPAD_UP)
        waitFor("the name button focused") { main.focus()?.id == R.id.name }
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        main.await<InputNameFragment>()
        waitFor("the name field focused") { main.focus() is EditText }
        (main.focus() as EditText).setText("Opa")
        main.downTo(main.getString(R.string.ok))
        SimpleUi.assertOnScreen(main.focus()!!)
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the name in the editor") { SimpleUi.find(editor.requireView(), "Opa") != null }
        // Back in the editor, Down is pressed until its OK is focused, and OK saves the profile.
        main.downTo(main.getString(R.string.ok))
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the profile stored") {
            // Polls the stored profiles until the edited one has the chosen avatar, level 12 and
            // the name Opa together.
            CustomerRepository.getInstance(SimpleUi.app).profiles.blockingFirst().single { it.id == id }
                .let { it.iconUrl == avatar && it.parentalRestrictions == 12 && it.name == "Opa" }
        }
    }
}
