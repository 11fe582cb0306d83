/*
 * Fills a row binding from a Row: the title, the adapter items and the selected position. It then
 * attaches a listener that reports child selection back to that same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object SeasonsRowBinder : Function3<FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // Safe call: when the binding has no adapter set, the items are skipped without error.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the pending data-binding changes right away, so the view shows the new values at
        // once.
        binding.executePendingBindings()
    }
}
