/*
 * Long-click listener that reads its callback from a map entry and passes it the binding, item and
 * item info captured at creation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryOnLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    // The callback to run is stored as the entry's value
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        // The cast runs on every long click, so a non-function entry value fails only at that
        // point.
        val callback = entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>
        callback.invoke(binding, value, itemInfo)
        // Returning true tells Android the long click was consumed.
        return true
    }
}
