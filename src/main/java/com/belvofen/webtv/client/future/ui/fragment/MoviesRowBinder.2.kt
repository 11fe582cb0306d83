/*
 * Binds one row model onto a row view's generated binding: sets the title, hands the row's items
 * to the attached adapter, restores the row's selected position and wires selection tracking.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowBinder : Function3<FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // Skipped when no adapter is set on the binding, so the items are then not shown.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        binding.executePendingBindings()
    }
}
