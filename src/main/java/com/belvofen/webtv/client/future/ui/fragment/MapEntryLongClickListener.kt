/*
 * Handles a long click by calling the action stored as a map entry's value, passing the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The entry's value is read on each long click. The cast verifies only that it is a
        // three-argument function, not its parameter types.
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Returning true consumes the long click, so the view does no further handling of it.
        return true
    }
}
