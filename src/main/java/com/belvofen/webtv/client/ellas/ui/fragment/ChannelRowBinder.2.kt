/*
 * Copies one Row into its row layout binding: the title, the items, the selected position and a
 * child-selection listener built from the same row, then applies the bindings at once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object ChannelRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If no adapter is bound, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(ChannelRowChildSelectedListener(row))
        binding.executePendingBindings()
    }
}
