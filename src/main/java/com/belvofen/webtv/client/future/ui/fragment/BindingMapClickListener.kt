/*
 * A click listener that runs the handler stored as the value of a map entry, passing it the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The entry is untyped, so its value is cast on each click; a null or non-function value
        // makes the click throw.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) -> Any)(binding, value, itemInfo)
    }
}
