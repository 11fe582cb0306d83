/*
 * A callback taking a binding, a value and an item info that ignores all three and returns Unit on
 * every call.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object GenreBindingAction : (ViewDataBinding, Any, ItemInfo) -> Unit {

    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemInfo) = Unit
}
