/*
 * Toggles the up and down arrows beside the channel list on every scroll event, using the
 * completely visible positions reported by the list's layout manager; a list with another manager
 * type leaves the arrows unchanged.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

internal class ChannelsListArrowsScrollListener(private val binding: FragmentProgramGuideBinding) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

        val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
        val itemsCount = manager.itemCount

        // The up arrow hides only when item 0 is completely visible.
        binding.channelsListArrowUp.visibility = if (firstVisibleItem == 0) View.INVISIBLE else View.VISIBLE
        // With 10 items and position 7 as the last completely visible one, 7 != 9, so the down
        // arrow shows.
        binding.channelsListArrowDown.visibility =
            if (lastVisibleItem != itemsCount - 1) View.VISIBLE else View.INVISIBLE
    }
}
