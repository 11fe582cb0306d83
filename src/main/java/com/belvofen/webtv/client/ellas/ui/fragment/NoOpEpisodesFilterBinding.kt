/*
 * A shared callback taking any binding, item and item info that does nothing when invoked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpEpisodesFilterBinding: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) {}
}
