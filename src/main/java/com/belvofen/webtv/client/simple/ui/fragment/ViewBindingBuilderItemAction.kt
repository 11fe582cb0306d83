/*
 * Shared no-op with the binding, value and item-info signature that item callbacks use, so it can
 * be passed where one is expected.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Default item action; does nothing.
object ViewBindingBuilderItemAction : Function3<ViewBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
