/*
 * Hides the up or down arrow once the catalog list's first or last item has a laid-out view,
 * rechecking on every scroll; init runs the check once so the arrows start out right.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding

internal class ArrowsVisibilityListener(
    private val binding: FragmentFuturePlaybackCatalogBinding,
) : RecyclerView.OnScrollListener() {
    init {
        onScrolled(binding.items, 0, 0)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Without a layout manager, both arrows keep their current visibility.
        val layoutManager = recyclerView.layoutManager ?: return

        binding.arrowUp.visibility =
            if (recyclerView.findViewHolderForAdapterPosition(0) != null) View.INVISIBLE
            else View.VISIBLE

        binding.arrowDown.visibility =
            if (recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null) View.INVISIBLE
            else View.VISIBLE
    }
}
