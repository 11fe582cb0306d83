/*
 * Shows or hides the catalog's up and down arrows as the list scrolls, so an arrow appears only
 * while items lie beyond that edge.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding

class ArrowsVisibilityListener(private val binding: FragmentFuturePlaybackCatalogBinding) : RecyclerView.OnScrollListener() {

    init {
        // Sets both arrows once at construction, before any scroll event arrives; dx and dy are
        // unused.
        onScrolled(binding.items, 0, 0)
    }

    // Each arrow is hidden while the first or last item is laid out on screen.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With no layout manager, both arrows keep their current state.
        val layoutManager = recyclerView.layoutManager ?: return
        binding.arrowUp.visibility = if (recyclerView.findViewHolderForAdapterPosition(0) != null) View.INVISIBLE else View.VISIBLE
        binding.arrowDown.visibility = if (recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null) View.INVISIBLE else View.VISIBLE
    }
}
