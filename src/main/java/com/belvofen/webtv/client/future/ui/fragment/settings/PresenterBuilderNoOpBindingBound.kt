/*
 * Three-argument callback that ignores its binding, item and item info and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object PresenterBuilderNoOpBindingBound : Function3<ViewDataBinding, Any, ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemInfo)  = Unit
}
