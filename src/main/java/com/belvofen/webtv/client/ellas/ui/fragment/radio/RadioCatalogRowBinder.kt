/*
 * Binds one row of radio channels into a row presenter layout. It sets the title, submits the
 * items, restores the row's selected position and attaches a selection listener built from the
 * same row, then flushes the binding.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.ellas.ui.fragment.RowChildSelectedListener
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RadioCatalogRowBinder : (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<RadioChannel>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Executing pending bindings applies the new title at once rather than on the next frame.
        binding.executePendingBindings()
    }
}
