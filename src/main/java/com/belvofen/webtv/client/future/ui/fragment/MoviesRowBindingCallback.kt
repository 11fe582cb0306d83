/*
 * A singleton that implements the (binding, item, itemInfo) row callback function type, and whose
 * invoke ignores its arguments and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object MoviesRowBindingCallback : (
    @ParameterName(name = "binding")
    ViewDataBinding,
    @ParameterName(name = "item")
    Any,
    @ParameterName(name = "itemInfo")
    ItemPresenter.ItemInfo
) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {
    }
}
