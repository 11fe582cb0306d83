/*
 * Turns a map entry into a long-click listener whose value is cast to a three-argument handler and
 * called with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenreEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    // The handler is stored as the value of the map entry
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so the view does not also run its
        // normal click handling when the press ends.
        return true
    }
}
