/*
 * Fills a row view from a Row: its title, its items, its selected position, and a selection
 * listener built for that same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object SeasonsRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // When the binding has no adapter, the safe call skips this and the row's items are not
        // submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = SeasonsRowChildSelectedListener(row)
        // Applies the bindings immediately rather than on the next frame.
        binding.executePendingBindings()
    }
}
