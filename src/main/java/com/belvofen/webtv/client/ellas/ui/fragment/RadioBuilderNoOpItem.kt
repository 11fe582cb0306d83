package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Item callback that ignores its arguments, for slots needing no action.
 */
object RadioBuilderNoOpItem : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(p1: ViewDataBinding, p2: Any, p3: ItemInfo) = Unit
}
