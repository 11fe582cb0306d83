/*
 * Binds a Row to a row-presenter binding: sets the title, hands the row's items to the binding's
 * adapter, restores the row's selected position and installs a child-selection listener built from
 * the same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

object MoviesRowPresenterBinder : Function3<FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the pending binding values right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
