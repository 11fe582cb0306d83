/*
 * Supplies a binder that takes a binding, a value and the value's item info, and ignores all
 * three.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object BindingValueNoOp : (
        ViewDataBinding,
        Any,
        ItemPresenter.ItemInfo,
    ) -> Unit {

    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // No op
    }
}
