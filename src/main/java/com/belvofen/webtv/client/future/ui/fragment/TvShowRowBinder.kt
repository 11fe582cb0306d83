/*
 * Binds one Row to a row presenter's data binding. It sets the title and hands the row's items to
 * the adapter if one is attached. It then restores the row's selected position and installs a
 * selection listener built from this row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object TvShowRowBinder: (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemInfo) {
        binding.title = row.title
        val rvAdapter = binding.getAdapter()
        // With no adapter attached, the items are skipped, but the title and selection are still
        // applied.
        if (rvAdapter != null) {
            rvAdapter.submit(row.items)
        }
        binding.row.setSelectedPosition(row.selectedPosition)
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies the pending binding changes right away rather than on the next frame.
        binding.executePendingBindings()
    }

}
