/*
 * Callback taking a binding, value and item info that ignores all three and returns without
 * effect.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object BindingValueNoOp : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(_b: ViewDataBinding, _v: Any, _i: ItemPresenter.ItemInfo) {

    }
}
