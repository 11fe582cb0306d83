package com.belvofen.webtv.client.modern.ui.fragment

import android.widget.EditText
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class SearchFragmentTest {

    @After
    fun close() = ModernApp.close()

    @Test
    fun typingFindsChannels() {
        val home = ModernApp.home()
        home.requireView().findViewById<android.view.View>(R.id.browse_orb)!!.performClick()
        val search = ModernApp.await<SearchFragment>(home.requireActivity())
        (ModernApp.find(search.requireView()) { it is EditText } as EditText).setText("sport")
        ModernApp.awaitText({ search.view }, "Sport One")
    }
}
