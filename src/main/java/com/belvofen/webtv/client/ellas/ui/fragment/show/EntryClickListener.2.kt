/*
 * Click listener whose handler is the value of a map entry; each click calls that handler with the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EntryClickListener(private val entry: MutableMap.MutableEntry<*, *>,
                                 private val binding: ViewDataBinding,
                                 private val value: Any?,
                                 private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    /**
     * The entry value is read and cast on each click, so a value that is not a three-argument
     * function fails only when the view is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
