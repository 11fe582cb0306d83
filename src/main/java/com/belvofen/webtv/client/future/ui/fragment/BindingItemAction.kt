/*
 * No-op item action taking a binding, an item and its presenter info; invoke ignores all three
 * arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object BindingItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {
        // empty
    }
}
