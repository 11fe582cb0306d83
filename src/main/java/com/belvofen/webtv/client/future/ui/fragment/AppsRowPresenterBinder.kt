package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object AppsRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        app: Row<*>,
        itemInfo: ItemInfo
    ) {
        binding.apply {
            title = app.title
            // Skipped when the binding has no adapter set.
            adapter?.submit(app.items)
            row.selectedPosition = app.selectedPosition
            row.setOnChildSelectedListener(RowChildSelectedListener(app))
            // Applies the bound values now rather than on the next frame.
            executePendingBindings()
        }
    }
}
