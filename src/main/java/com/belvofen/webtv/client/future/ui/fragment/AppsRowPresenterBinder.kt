/*
 * Copies a Row's title, items and selected position into a row presenter binding and attaches a
 * child-selection listener built from that same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object AppsRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        appsRow: Row<*>,
        itemInfo: ItemInfo
    ) {
        binding.apply {
            title = appsRow.title
            // If the binding has no adapter yet, the row's items are not submitted.
            adapter?.submit(appsRow.items)
            row.selectedPosition = appsRow.selectedPosition
            row.setOnChildSelectedListener(RowChildSelectedListener(appsRow))
            executePendingBindings()
        }
    }
}
