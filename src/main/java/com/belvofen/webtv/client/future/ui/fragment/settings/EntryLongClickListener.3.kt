/*
 * Long-click counterpart of the entry click listener: invokes the map entry's value as a function
 * of the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(private val entry: Map.Entry<*, *>,
                             val binding: ViewDataBinding,
                             val value: Any,
                             val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
