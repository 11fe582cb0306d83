/*
 * Item binder that ignores the binding, value and item info it is given, and leaves the view as it
 * is.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpItemBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        info: ItemPresenter.ItemInfo,
    ) {
    }
}
