/*
 * Item action that ignores the binding, item and item info it receives and returns Unit without
 * doing anything.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, extra: ItemPresenter.ItemInfo) = Unit
}
