/*
 * Adapts an item callback to a view focus listener. Each focus change passes the binding, item
 * value and item info captured at construction, plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusChangeListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
