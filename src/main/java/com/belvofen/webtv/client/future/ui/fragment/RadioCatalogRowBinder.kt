/*
 * Fills a row binding from a Row of radio channels, attaching a selection listener built for that
 * row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Binds a row of radio channels.
 */
object RadioCatalogRowBinder : (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, item: Row<RadioChannel>, info: ItemPresenter.ItemInfo) {
        with(binding) {
            title = item.title
            // If the binding has no adapter set, the items are not submitted.
            adapter?.submit(item.items)
            row.selectedPosition = item.selectedPosition
            row.setOnChildSelectedListener(RowChildSelectedListener(item))
            // Applies the binding changes now rather than on the next frame.
            executePendingBindings()
        }
    }
}
