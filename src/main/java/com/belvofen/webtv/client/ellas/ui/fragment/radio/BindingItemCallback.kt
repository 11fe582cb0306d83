/*
 * No-op per-item binding callback: it receives the binding, the item and its ItemInfo and ignores
 * all three.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private object BindingItemCallback : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemInfo) = Unit
}
