/*
 * Item callback that ignores its binding, value and item info and returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object RadioBuilderNoOpItem : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemInfo) = Unit
}
