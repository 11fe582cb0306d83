/*
 * Fills a row-presenter binding from a Row and keeps the row's focus state in the Row object
 * itself. Each child selection is written back to row.selectedPosition, so a later rebind restores
 * the same item.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : (FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo<*, *>) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, info: ItemPresenter.ItemInfo<*, *>) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Remember the focused item so the row restores it when rebound
        binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        })
        // Applies the pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }
}
