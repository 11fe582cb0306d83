/*
 * Item binding callback that ignores its binding, non-null value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object RadioItemBindingNoop : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemInfo) = Unit
}
