/*
 * Binds a Row into a row presenter's layout: it sets the title, submits the items, restores the
 * selected position and keeps that position updated as the selection moves.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object ChannelRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // With no adapter set on the binding, the items are skipped, but the title and selection
        // are still applied.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Keeps the row's remembered position in step with the selected child
        binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        })
        // Applies the pending data-binding changes now instead of on the next frame, so the row
        // shows the new title at once.
        binding.executePendingBindings()
    }
}
