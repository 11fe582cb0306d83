/*
 * Copies a Row's title, items and selected position into the row presenter binding and attaches a
 * listener tied to that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object SearchRadioChannelsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemInfo) {
        binding.title = row.title
        // When the binding has no adapter, the row's items are not submitted.
        binding.adapter?.submit(row.items)

        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the pending title binding immediately rather than on the next frame.
        binding.executePendingBindings()
    }
}
