/*
 * Item callback singleton that ignores the binding, item value and ItemInfo it receives and
 * returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object CatalogCategoryItemNoop : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, any: Any, itemInfo: ItemPresenter.ItemInfo) = Unit
}
