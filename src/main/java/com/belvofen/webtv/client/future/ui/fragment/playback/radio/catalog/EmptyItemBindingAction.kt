/*
 * Item callback that takes a binding, value and item info and does nothing with them.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EmptyItemBindingAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit

}
