/*
 * A shared function object that takes any binding, item and item info and ignores all three.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EpisodesRowBindingCallback : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    // No-op default binding callback
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {
    }
}
