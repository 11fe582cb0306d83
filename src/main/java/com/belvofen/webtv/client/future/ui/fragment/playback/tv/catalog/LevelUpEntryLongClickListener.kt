/*
 * Long-press counterpart of the entry click listener: the entry's value, cast to an action, runs
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class LevelUpEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    // The entry's value holds the long-click action for this item.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
