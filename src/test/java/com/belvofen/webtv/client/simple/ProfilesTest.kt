package com.belvofen.webtv.client.simple

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.SimpleUi.restarted
import org.junit.Assert.assertEquals
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.clickOn
import com.belvofen.webtv.client.simple.SimpleUi.launch
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.PickAvatarFragment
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
        val main = launch("demo", profile = false)
        main.await<ManageProfilesFragment>()
        main.click(main.getString(R.string.create_profile))
        val editor = main.await<ManageProfileFragment>().requireView()
        clickOn(editor.findViewById(R.id.name))
        val name = main.await<InputNameFragment>().requireView()
        // The name's field and button, and the editor's avatar and rating buttons, say what they are.
        (SimpleUi.find(name, main.getString(R.string.name))!!.also(SimpleUi::assertOnScreen) as TextView).text = "Kids"
        clickOn(SimpleUi.find(name, main.getString(R.string.ok))!!.also(SimpleUi::assertOnScreen))
        waitFor("the name") { editor.findViewById<TextView>(R.id.name)!!.text.toString() == "Kids" }
        SimpleUi.assertOnScreen(SimpleUi.find(editor, main.getString(R.string.parental_control_level))!!)
        clickOn(SimpleUi.findIcon(editor.findViewById<View>(R.id.icon)!!, R.drawable.ic_user_avatar)!!.also(SimpleUi::assertOnScreen))
        clickOn(main.await<PickAvatarFragment>().requireView().findViewById(R.id.avatar))
        clickOn(editor.findViewById(R.id.done))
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
        restarted().await<MainFragment>()
        assertEquals("demo", CustomerRepository.getInstance(SimpleUi.app).currentProfile.blockingFirst().value?.name)
    }
}
