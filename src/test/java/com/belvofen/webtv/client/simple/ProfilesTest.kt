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
        name.findViewById<TextView>(R.id.input)!!.text = "Kids"
        clickOn(name.findViewById(R.id.done))
        waitFor("the name") { editor.findViewById<TextView>(R.id.name)!!.text.toString() == "Kids" }
        clickOn(editor.findViewById(R.id.icon))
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
