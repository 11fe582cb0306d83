/*
 * Binds one Row into a row presenter's binding. It sets the title, submits the items, restores the
 * stored selection and then records each new selection back into the Row. The Row owns the
 * selection state, so this object stays stateless.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

object TvShowsRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, info: ItemPresenter.ItemInfo) {
        binding.setTitle(row.title)
        // If the binding has no adapter, the items are skipped.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Remember the selected child so the row restores it when rebound
        binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        })
        // Applies pending binding changes such as the title right away instead of on the next
        // frame.
        binding.executePendingBindings()
    }
}
