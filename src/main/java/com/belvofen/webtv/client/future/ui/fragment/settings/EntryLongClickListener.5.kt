/*
 * Makes a long-click listener from a map entry's handler, with the binding, value and item info
 * fixed up front.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Invokes the long-click handler stored as the entry's value.
class EntryLongClickListener<T, VB : ViewDataBinding>(
    private val entry: Map.Entry<*, *>,
    private val binding: VB,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry value is read on every long press; a value that is not a function throws
        // ClassCastException.
        val func = entry.value as ((VB, T, ItemPresenter.ItemInfo) -> Unit)
        func(binding, value, itemInfo)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
