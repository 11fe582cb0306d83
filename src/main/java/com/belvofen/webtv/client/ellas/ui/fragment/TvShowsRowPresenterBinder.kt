/*
 * Binds a Row into a row-presenter data binding. It sets the title, submits the row's items to the
 * binding's adapter, and restores the row's saved selected position. It then writes later
 * selection changes back into the row, so the Row object carries the selection across rebinds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // When no adapter is set on the binding, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Remember the focused item so the row restores its position when rebound
        binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        })
        // Applies pending binding changes now instead of on the next frame, so the title is on
        // screen before the call returns.
        binding.executePendingBindings()
    }
}
