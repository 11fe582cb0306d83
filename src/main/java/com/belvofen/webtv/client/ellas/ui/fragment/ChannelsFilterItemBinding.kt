/*
 * A binding callback for channel filter items that leaves the binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Binding callback that does nothing
object ChannelsFilterItemBinding : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Ignores the binding, the item and its info, so binding an item adds nothing.
     */
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {
    }
}
