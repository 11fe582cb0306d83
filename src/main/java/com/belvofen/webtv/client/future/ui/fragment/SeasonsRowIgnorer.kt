/*
 * A binding, value and item-info callback that does nothing and returns Unit, whatever it
 * receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object SeasonsRowIgnorer : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit
}
