/*
 * An item callback that ignores its binding, item and item info, for places needing an action that
 * does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object LevelUpItemNoOp : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {

    }
}
