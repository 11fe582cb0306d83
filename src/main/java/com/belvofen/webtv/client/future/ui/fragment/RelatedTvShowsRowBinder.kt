/*
 * Fills one row's holder by setting its title, submitting the row's items to the nested adapter,
 * restoring the selected position and attaching a child-selection listener built from this row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RelatedTvShowsRowBinder :
    (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(holder: FutureRowPresenterBinding, data: Row<*>, info: ItemPresenter.ItemInfo) {
        holder.apply {
            title = data.title
            // If no adapter is bound yet, the safe call skips submitting items, but the other
            // steps still run.
            adapter?.submit(data.items)
            row.selectedPosition = data.selectedPosition
            row.setOnChildSelectedListener(RowChildSelectedListener(data))
            // Applies the pending binding changes now instead of waiting for the next frame.
            executePendingBindings()
        }
    }

}
