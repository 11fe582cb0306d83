/*
 * On a long click, calls the map entry's value as a function with the binding, value and item info
 * given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo?) -> Unit)(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also fire a click.
        return true
    }
}
