/*
 * Fills one channel row view from a Row: its title, its items, the restored selected position and
 * a RowChildSelectedListener built on that row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvChannelsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter, the items are skipped without error.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
