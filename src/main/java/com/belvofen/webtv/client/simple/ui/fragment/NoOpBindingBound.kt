/*
 * Shared do-nothing bound callback, the default when a presenter builder has no bound hook set.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object NoOpBindingBound : (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
        // nothing
    }
}
