/*
 * Shows the arrow under the program list only while its last item is not completely visible,
 * recomputed on every scroll event.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

internal class ProgramListArrowDownScrollListener(private val binding: FragmentProgramGuideBinding) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
        val itemsCount = manager.itemCount

        // The itemsCount check hides the arrow for an empty list: with 0 items, itemsCount - 1 is
        // -1, which a not-found position would not match.
        binding.programListArrowDown.visibility =
            if (itemsCount != 0 && lastVisibleItem != itemsCount - 1) View.VISIBLE else View.INVISIBLE
    }
}
