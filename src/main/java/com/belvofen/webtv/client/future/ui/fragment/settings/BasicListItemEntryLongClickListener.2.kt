/*
 * Runs the function held as a map entry's value when the view is long-pressed, with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Only the Function3 type is checked at runtime, so any other value throws on long press.
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
