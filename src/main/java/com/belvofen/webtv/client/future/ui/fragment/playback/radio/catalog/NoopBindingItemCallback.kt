/*
 * Shared callback with the same three-argument shape as the click and long-click actions; it
 * ignores its binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoopBindingItemCallback : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, any: Any, itemInfo: ItemPresenter.ItemInfo) {}
}
