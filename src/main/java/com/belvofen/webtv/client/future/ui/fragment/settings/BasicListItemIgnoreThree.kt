/*
 * No-op handler; because function parameters are contravariant and its value type is Any, it fits
 * a handler slot for any item type T.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object BasicListItemIgnoreThree : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {
        // NO OP
    }
}
