/*
 * Scrolls the program list to the first program airing now, then requests focus on that row after
 * a 100 ms delay.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.postRequestFocus

internal object ScrollToCurrentProgramBinder : Function2<RecyclerView, List<TvChannelProgram>, Unit> {
    override fun invoke(recyclerView: RecyclerView, list: List<TvChannelProgram>) {
        val currentPos = list.indexOfFirst(TvChannelProgram::isCurrent)
        if (currentPos >= 0) {
            // Skipped when indexOfFirst finds no current program and returns -1.
            recyclerView.scrollToPosition(currentPos)
        }
        // The delay gives the scroll's layout pass time to attach the row before
        // findViewByPosition looks it up.
        recyclerView.postDelayed({
            recyclerView.layoutManager?.findViewByPosition(currentPos)?.postRequestFocus()
        }, 100L)
    }
}
