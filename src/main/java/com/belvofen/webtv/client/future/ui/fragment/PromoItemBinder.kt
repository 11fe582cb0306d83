/*
 * Item binder that does nothing: the binding, value and item info it receives are all ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object PromoItemBinder : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {

    }
}
