/*
 * Fills a row layout from a Row: title, items, selected position and a selection listener bound to
 * that row, then applies the bindings at once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted and no error is raised.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the title and other binding values now rather than on the next frame.
        binding.executePendingBindings()
    }
}
