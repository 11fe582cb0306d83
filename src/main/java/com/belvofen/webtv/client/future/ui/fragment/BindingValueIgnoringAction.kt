/*
 * Three-argument handler shaped like an item action that ignores the binding, the value and the
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object BindingValueIgnoringAction : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemInfo) = Unit
}
