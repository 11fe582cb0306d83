/*
 * Long-click listener that runs the map entry's function with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowEntryLongClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Reporting the long click as consumed stops a normal click from following it.
        return true
    }
}
