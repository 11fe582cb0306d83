/*
 * Long-click form of the entry click listener. On each long press it casts the map entry's value
 * to the three-argument callback and invokes it with the captured binding, value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
