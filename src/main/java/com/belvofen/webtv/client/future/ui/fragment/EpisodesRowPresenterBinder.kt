/*
 * Fills a row binding from a Row (title, items, selected position and a selection listener built
 * from the same row), then flushes the binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Binder-[Function] for [RowPresenter]
 */
object EpisodesRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, item: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = item.title
        // If the binding has no adapter, the items are dropped.
        binding.adapter?.submit(item.items)
        binding.row.selectedPosition = item.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(item))
        binding.executePendingBindings()
    }
}
