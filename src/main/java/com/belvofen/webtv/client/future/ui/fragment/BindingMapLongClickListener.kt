/*
 * The long-click form of the map-entry listener: it invokes the function held in the entry's value
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingMapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as (binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) -> Any)(binding, value, itemInfo)
        // Always reports the long click as handled, whatever the handler returns.
        return true
    }
}
