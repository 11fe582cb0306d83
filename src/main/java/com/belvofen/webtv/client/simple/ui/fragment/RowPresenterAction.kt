/*
 * Binds a row presenter by filling its nested list with the row and setting its title.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.databinding.PresenterSimpleRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.model.data.Row

internal object RowPresenterAction : Function3<PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {
    /**
     * Expects binding.items to already carry a RecyclerViewAdapter, since the cast fails on any
     * other adapter or none.
     */
    override fun invoke(binding: PresenterSimpleRowBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        (binding.items.adapter as RecyclerViewAdapter).submit(row)
        binding.title.text = row.title
    }
}
