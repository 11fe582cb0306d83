/*
 * Fills a row binding from a Row: its title, its items and its saved selected position. It then
 * attaches a child-selection listener built from that same Row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object MoviesRowBinder : (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, item: Row<*>, payload: ItemInfo) {
        binding.title = item.title
        // No items are submitted when the binding has no adapter.
        binding.adapter?.submit(item.items)
        binding.row.selectedPosition = item.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(item))
        // Applies the pending binding changes now instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
