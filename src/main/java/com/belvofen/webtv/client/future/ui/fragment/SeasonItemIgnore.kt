/*
 * Item callback that discards binding, item and info; its item type is non-null Any.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object SeasonItemIgnore : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, ignored: Any, info: ItemInfo) = Unit
}
