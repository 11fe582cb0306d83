/*
 * Turns a map entry into a click listener by casting the entry's value to a three-argument handler
 * and calling it with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * The entry's key is never read, and a value that is not a three-argument function makes onClick
 * throw ClassCastException.
 */
class GenreEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    // The handler is stored as the value of the map entry
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
