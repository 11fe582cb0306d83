/*
 * Value callback that ignores its binding, value and item info, used where an item needs no
 * per-value handling.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object TabBuilderOnValueNoop : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
