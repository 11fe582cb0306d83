/*
 * Provides a single shared no-op for row callback slots that take a binding, a value and item info
 * but need no action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/** An empty row initializer. */
internal object EpisodeRowNoOp : (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any?, info: ItemPresenter.ItemInfo) = Unit
}
