/*
 * Item-binding callback that does nothing, for callers that need a binding step but have no work.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object ItemBindingNoOp : Function3<ViewDataBinding, Any, ItemInfo, Unit> {

    /**
     * Ignores the binding, the item and its info.
     */
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemInfo) {
    }
}
