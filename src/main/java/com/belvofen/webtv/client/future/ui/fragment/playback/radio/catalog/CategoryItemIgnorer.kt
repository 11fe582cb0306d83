/*
 * Item action that does nothing with its binding, item or info, filling a (ViewDataBinding, Any,
 * ItemInfo) slot.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object CategoryItemIgnorer : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemInfo) {
    }
}
