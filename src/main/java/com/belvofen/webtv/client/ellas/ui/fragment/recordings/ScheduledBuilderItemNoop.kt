/*
 * An item callback of the same three-argument shape as the click actions; invoke ignores binding,
 * item and ItemInfo and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object ScheduledBuilderItemNoop : Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewDataBinding,
        item: Any?,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
    }
}
