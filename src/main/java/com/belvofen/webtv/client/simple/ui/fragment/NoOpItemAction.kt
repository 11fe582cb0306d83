/*
 * A three-argument item callback singleton that ignores the binding, value and item info it
 * receives.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpItemAction : (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {
    }
}
