/*
 * A three-argument item callback that ignores its binding, value and item info and only returns
 * Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object EmptyBindingItemCallback :
    Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit
}
