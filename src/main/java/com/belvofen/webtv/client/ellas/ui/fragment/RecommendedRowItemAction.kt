/*
 * An item action that takes a binding, a non-null value and item info and performs no work.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object RecommendedRowItemAction : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {}
}
