/*
 * Long-click listener that calls the handler held as a map entry's value, passing the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EntryLongClickListener(private val entry: MutableMap.MutableEntry<*, *>,
                                     private val binding: ViewDataBinding,
                                     private val value: Any?,
                                     private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    /**
     * The cast is unchecked beyond the function arity, so a wrong handler fails only at press
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also fire its click.
        return true
    }
}
