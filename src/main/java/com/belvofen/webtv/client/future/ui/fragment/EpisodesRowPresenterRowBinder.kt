/*
 * Binds a Row into its row-presenter layout. It sets the title, hands the row's items to the
 * adapter, restores the saved selected position and attaches a selection listener holding this
 * row. It finishes by flushing pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EpisodesRowPresenterRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter yet, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Pending data-binding changes, such as the title, are applied immediately instead of on
        // the next frame.
        binding.executePendingBindings()
    }
}
