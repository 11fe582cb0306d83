/*
 * Singleton three-argument callback that takes a binding, a non-null item and item info and does
 * nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object EmptyItemCallback : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) = Unit
}
