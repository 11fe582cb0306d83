/*
 * Takes the binding, item value and item info that any item binder gets and leaves the view
 * exactly as it was.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MovieItemBinder: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    // Intentionally does nothing
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
