/*
 * Long-click listener that looks up its callback in a map entry's value and calls it with the
 * binding, item value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryLongClickListener(
    private val entry: Map.Entry<Int, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The cast to the three-argument function type happens on every long press, not when the
        // listener is built.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
