/*
 * Item callback that takes a binding, a value and item info and ignores all three, for cases where
 * no action is needed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object RadioGroupItemNoop : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }

}
