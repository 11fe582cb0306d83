/*
 * Binds a row of TV channels to its row layout. It sets the title, passes the items to the
 * binding's adapter, restores the row's selected position and installs a selection listener tied
 * to this row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RowPresenterBinder : (
        FutureRowPresenterBinding,
        Row<TvChannel>,
        ItemPresenter.ItemInfo,
    ) -> Unit {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        value: Row<TvChannel>,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.title = value.title
        // When the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(value.items)
        binding.row.setSelectedPosition(value.selectedPosition)
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(
            row = value
        ))
        // Applies the pending binding changes now instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
