/*
 * Robolectric tests of the "View all" card that ends a catalogue row. Each test first adds copies
 * of one title through the test backend, so the row gets a View all card. It then opens the
 * catalogue, selects the row's last position and clicks the card. Finally it checks that the grid
 * fragment which opens lists the added copies. viewAll handles a catalogue's first row; the genre
 * test finds its Drama row itself through the catalogue's rows fragment.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Row
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsFullCatalogFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class ViewAllTest {

    @After
    fun close() = ModernApp.close()

    /** Goes to the end of the catalogue's first row, checks that "View all" shows inside its card on the screen, and clicks it. */
    private fun viewAll(catalog: Fragment) {
        // row is a var so the idleUntil lambda can set it; the test polls until a
        // HorizontalGridView exists.
        var row: HorizontalGridView? = null
        AppUnderTest.idleUntil { row = ModernApp.find(catalog.requireView()) { it is HorizontalGridView } as HorizontalGridView?; row != null }
        // Selecting the last adapter position brings the row's end, where the card sits, into
        // view.
        row!!.setSelectedPosition(row!!.adapter!!.itemCount - 1)
        ModernApp.awaitText({ catalog.view }, "View all")
        val word = ModernApp.find(catalog.requireView()) { it is android.widget.TextView && it.text == "View all" }!!
        // rect is the view's screen location plus its size: a view at (100, 200) sized 300 x 50
        // gives Rect(100, 200, 400, 250).
        fun View.rect() = IntArray(2).also(::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        val card = word.parent as View
        // Three things must hold at once: the word's rect is not empty, the word lies inside its
        // card, and the card lies inside the activity's window.
        assertTrue("the word inside its card: ${word.rect()} in ${card.rect()}", AppUnderTest.idleUntil {
            !word.rect().isEmpty && card.rect().contains(word.rect()) && catalog.requireActivity().window.decorView.rect().contains(card.rect())
        })
        ModernApp.click(catalog.requireView(), "View all")
    }

    @Test
    fun theMoviesViewAllCardOpensTheFullGrid() {
        val user = ModernApp.newUser(paid = true)
        // Ten titles fill a row: a View all card follows them.
        AppUnderTest.backend.addCopies("movies", "movie-2", 10)
        val home = ModernApp.home(user, "secret1234")
        home.open("Movie library")
        viewAll(ModernApp.await<MoviesCatalogFragment>(home.requireActivity()))
        val grid = ModernApp.await<MoviesCatalogGridFragment>(home.requireActivity())
        // The tenth copy's title in the grid shows that the grid lists the copies added.
        ModernApp.awaitText({ grid.view }, "Laugh Lines 10")
    }

    @Test
    fun theTvShowsViewAllCardOpensTheFullGrid() {
        val user = ModernApp.newUser(paid = true)
        // Twenty titles fill a row of shows: a View all card follows them.
        AppUnderTest.backend.addCopies("tvShows", "show-2", 20)
        val home = ModernApp.home(user, "secret1234")
        home.open("TV shows")
        viewAll(ModernApp.await<TvShowsCatalogFragment>(home.requireActivity()))
        val grid = ModernApp.await<TvShowsFullCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ grid.view }, "Garden Friends 20")
    }

    @Test
    fun theViewAllCardOfAGenreRowOpensThatGenre() {
        val user = ModernApp.newUser(paid = true)
        // Twenty dramas (rated 12) fill the Drama row: a View all card follows them. Garden Friends is a comedy.
        AppUnderTest.backend.addCopies("tvShows", "show-1", 20)
        // level = 18 lets the profile see the dramas rated 12.
        val home = ModernApp.home(user, "secret1234", level = 18)
        home.open("TV shows")
        val catalog = ModernApp.await<TvShowsCatalogFragment>(home.requireActivity())
        // Scrolls down the rows to the Drama row, then to its end.
        var rows: VerticalGridView? = null
        // The rows' VerticalGridView comes from the first RowsSupportFragment among the
        // catalogue's child fragments, polled until one exists.
        AppUnderTest.idleUntil { rows = ModernApp.fragments(catalog.childFragmentManager.fragments).filterIsInstance<RowsSupportFragment>().firstOrNull()?.verticalGridView; rows != null }
        // The Drama row's index is found by matching each row's header name in the catalogue's
        // adapter.
        val drama = (0 until catalog.adapter.size()).first { (catalog.adapter.get(it) as Row).headerItem?.name == "Drama" }
        rows!!.setSelectedPosition(drama)
        var row: HorizontalGridView? = null
        assertTrue("the Drama row shown", AppUnderTest.idleUntil {
            // The view holder for the Drama row stays null until that row is laid out, so it is
            // polled until a HorizontalGridView is found inside it.
            row = rows!!.findViewHolderForAdapterPosition(drama)?.itemView?.let { ModernApp.find(it) { v -> v is HorizontalGridView } } as HorizontalGridView?
            row != null
        })
        row!!.setSelectedPosition(row!!.adapter!!.itemCount - 1)
        ModernApp.awaitText({ row }, "View all")
        ModernApp.click(row!!, "View all")
        val grid = ModernApp.await<TvShowsFullCatalogFragment>(home.requireActivity())
        ModernApp.awaitText({ grid.view }, "City Lights 20")
        // The check takes the grid's texts as they stand once "City Lights 20" has shown, and the
        // comedy must not be among them.
        assertFalse("only dramas: ${ModernApp.texts(grid.view)}", "Garden Friends" in ModernApp.texts(grid.view))
    }
}
