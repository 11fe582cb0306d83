/*
 * Works like the map click listener, but for long clicks: the entry's value is cast to an action
 * on binding, value and item info and run with the stored arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // True consumes the long click, so no ordinary click follows it.
        return true
    }
}
