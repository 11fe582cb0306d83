/*
 * Fills a row-presenter binding from a Row: the title, the items (only if the binding already has
 * an adapter), the selected position and a selection listener tied to that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowBinder : (FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(MoviesRowChildSelectedListener(row))
        // Pending binding changes apply now rather than on the next frame.
        binding.executePendingBindings()
    }
}
