/*
 * Three-argument item callback that ignores its binding, non-null value and item info and does
 * nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object ItemBindingNoop : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {
    }
}
