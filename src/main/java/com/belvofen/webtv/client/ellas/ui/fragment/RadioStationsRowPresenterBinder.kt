/*
 * Fills a row presenter binding from a Row. It sets the title, hands the row's items to the
 * binding's adapter, restores the row's selected position and attaches a child-selection listener
 * built from the same row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object RadioStationsRowPresenterBinder: Function3<FutureRowPresenterBinding, Row<*>, ItemInfo, Unit> {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemInfo
    ) {
        binding.title = row.title
        // When the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Evaluates the pending binding changes now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

}
