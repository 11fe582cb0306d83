/*
 * Fills a row-presenter binding from a Row. It sets the title, hands the items to the adapter,
 * restores the selected position and attaches a selection listener built from the row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // When the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)

        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))

        // Applies pending binding expressions now rather than on the next frame.
        binding.executePendingBindings()
    }
}
