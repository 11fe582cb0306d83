/*
 * Fills a row view from a Row by setting its title, submitting its items to the adapter, restoring
 * the selected position, attaching a selection listener and then flushing the bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object ChannelsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter, the items are skipped.
        binding.adapter?.submit(row.items)
        binding.row.setSelectedPosition(row.selectedPosition)
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
