/*
 * Robolectric tests of the search screen, each reached from a different entry point: the home
 * screen's browse orb, or the radio catalogue's title orb. Each test types a word into the first
 * EditText found under the search fragment's view. It then waits for a matching title to appear,
 * and checks what that result shows or plays. The After hook closes the app after each test, so
 * each test starts from a fresh home screen.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.View
import android.widget.EditText
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The browse orb on the home screen leads to search; the !! fails the test at once if the
        // layout has no such view.
        home.requireView().findViewById<android.view.View>(R.id.browse_orb)!!.performClick()
        val search = ModernApp.await<SearchFragment>(home.requireActivity())
        // The bar is found by its type, not by an id, as the first EditText under the search
        // fragment's view.
        val bar = ModernApp.find(search.requireView()) { it is EditText } as EditText
        // Empty, the search bar shows its word; with the results, what was typed stays in sight.
        assertEquals("Search", bar.hint.toString())
        ModernApp.assertShown(bar)
        bar.setText("sport")
        ModernApp.awaitText({ search.view }, "Sport One")
        ModernApp.assertShown(bar)
        val name = ModernApp.shown(search.view, "Sport One")
        // The number "2" is looked up under the name's own parent, so both checks are made on the
        // same result card.
        ModernApp.assertShown(name, ModernApp.shown(name.parent as View, "2"))
    }

    @Test
    fun aRadioStationFoundByNamePlays() {
        val home = ModernApp.home(ModernApp.newUser(), "secret1234")
        home.open("Radio")
        val catalog = ModernApp.await<RadioCatalogFragment>(home.requireActivity())
        val orb = catalog.requireView().findViewById<View>(R.id.title_orb)!!
        // The orb must be shown with a nonzero width before it is clicked; idleUntil's result is
        // asserted, so a timeout fails with this message.
        assertTrue("the radio search shown", AppUnderTest.idleUntil { orb.isShown && orb.width > 0 })
        orb.performClick()
        val search = ModernApp.await<SearchFragment>(home.requireActivity())
        (ModernApp.find(search.requireView()) { it is EditText } as EditText).setText("klassik")
        ModernApp.awaitText({ search.view }, "Klassik Radio")
        ModernApp.click(search.requireView(), "Klassik Radio")
        // "radio-3" is the station id the player must end up on.
        AppUnderTest.assertPlays(home.requireActivity(), "radio-3", ModernApp.await<RadioStationPlaybackFragment>(home.requireActivity()))
    }
}
