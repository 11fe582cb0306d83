/*
 * Action over a binding, value and item info that does nothing. It fits where such a callback is
 * required but no per-item work is needed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviePresenterBindingAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") binding: ViewDataBinding,
        @Suppress("UNUSED_PARAMETER") value: Any,
        @Suppress("UNUSED_PARAMETER") itemInfo: ItemPresenter.ItemInfo,
    ) {}
}
