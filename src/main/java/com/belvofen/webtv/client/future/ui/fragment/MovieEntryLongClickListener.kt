/*
 * Long-click listener that takes its callback from a map entry's value on each press and calls it
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The entry's value holds the long-click callback
        val callback = (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)
        callback(binding, value, itemInfo)
        // Always reports the long press as consumed.
        return true
    }
}
