/*
 * Fills a row presenter binding from a Row. It sets the title, items, selected position and a
 * child-selection listener tied to that row, then applies the bindings at once.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RelatedRowSelectionBinder :
    (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // When the binding has no adapter, the items are skipped; the selected position is set
        // after submitting so that it refers to the new items.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Pending binding changes are applied immediately, so the title is in the views when this
        // returns.
        binding.executePendingBindings()
    }
}
