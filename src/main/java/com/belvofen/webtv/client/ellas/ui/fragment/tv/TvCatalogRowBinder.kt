/*
 * Fills a row presenter binding from a Row of TvChannel: its title, items and selected position,
 * plus a listener that reports child selection back to that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.ellas.ui.fragment.RowChildSelectedListener
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvCatalogRowBinder : (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<TvChannel>,
        info: ItemPresenter.ItemInfo,
    ) {
        binding.title = row.title
        // If the adapter is null, the items are skipped but the other fields are still set.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies pending binding changes at once, so the row is complete before it is laid out.
        binding.executePendingBindings()
    }
}
