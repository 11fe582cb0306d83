/*
 * Three-argument action that takes a binding, an item and its item info, ignores all three and
 * returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.internal.Lambda

object NoOpTripleBindingAction : Lambda<Unit>(3),
    (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) = Unit
}
