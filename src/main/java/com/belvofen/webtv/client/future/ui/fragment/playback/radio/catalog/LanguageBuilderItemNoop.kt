/*
 * Three-argument item callback that ignores its binding, item and item info and returns without
 * any effect at all.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object LanguageBuilderItemNoop : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewDataBinding,
        item: Any,
        info: ItemPresenter.ItemInfo,
    ) {
    }
}
