/*
 * No-op per-item binding action that takes the binding, the bound item and its
 * ItemPresenter.ItemInfo, and ignores all three.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object EmptyItemBindingAction : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {}
}
