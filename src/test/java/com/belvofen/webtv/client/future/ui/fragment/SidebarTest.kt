/*
 * Drives the TV layout entirely with remote key events, from the home screen through the sidebar's
 * Movies item into the movies catalogue. It then moves focus onto a movie card and presses OK to
 * open that movie's details. The test passes once the details' Play button is on screen and holds
 * the focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.find
import com.belvofen.webtv.client.future.FutureApp.launchPremium
import com.belvofen.webtv.client.future.FutureApp.onScreen
import com.belvofen.webtv.client.future.FutureApp.remote
import com.belvofen.webtv.client.future.FutureApp.remoteMode
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.veiw.NavBar
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sidebar with the remote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class SidebarTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun moviesFromTheSidebarThenAMovieCardAndOkOpenItsDetailsWithPlayFocused() {
        val main = launchPremium()
        main.await<HomeFragment>()
        main.remoteMode()
        fun focused() = main.window.decorView.findFocus()
        main.remote(KeyEvent.KEYCODE_MENU)
        // Down is pressed only while focus is not yet on the Movies item, so at most eight presses
        // are made and the later iterations do nothing once it is reached.
        repeat(8) { if (focused()?.id != R.id.movies) main.remote(KeyEvent.KEYCODE_DPAD_DOWN) }
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        main.await<MoviesCatalogFragment>()
        // The condition is always false, so this only lets the app idle for the whole span that 2
        // gives, so the catalogue can settle before focus is read.
        AppUnderTest.idleUntil(2) { false }
        // Climbs from the focused view through its parents to the first one tagged with a movie
        // binding; the result is null when nothing is focused or the focus is outside every card.
        fun card() = generateSequence(focused()) { it.parent as? View }.firstNotNullOfOrNull { it.getTag(R.id.tag_binding) as? ViewFutureMovieBinding }
        // When the catalogue loads slowly the focus falls into the opened sidebar: Right from its menu goes back to the catalogue.
        val menu = main.findViewById<NavBar>(R.id.sidebar)!!.getMenu()
        // While no card holds the focus, each check presses Right if the focus sits on a sidebar
        // menu item, and Down otherwise, then returns false so the check runs again. A focused
        // card that is not yet on screen gets no key and is just waited for.
        until(what = "a movie card focused on screen") { onScreen(card()?.root) || run { if (card() == null) main.remote(if (menu.findItem(focused()?.id ?: View.NO_ID) != null) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_DOWN); false } }
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val details = main.await<MovieDetailsFragment>()
        fun play() = find(details.view, app.getString(R.string.play))
        // The identity check ties the focus to this exact Play view, not just to some view with
        // the same text.
        until(what = "Play focused on screen") { onScreen(play()) && play() === focused() }
    }
}
