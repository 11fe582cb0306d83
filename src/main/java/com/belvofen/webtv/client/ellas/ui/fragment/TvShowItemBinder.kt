/*
 * Item binder that accepts a binding, item and item info and performs no work on any of them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowItemBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
