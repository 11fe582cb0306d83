/*
 * Three-argument item action that ignores its binding, value and item info. It fits wherever an
 * item callback is required but no response is wanted.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpBindingItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {}
}
