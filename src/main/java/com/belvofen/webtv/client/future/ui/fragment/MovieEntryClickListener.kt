/*
 * Click listener that reads its callback from a map entry's value on each click, then calls it
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's value holds the click callback
        val callback = (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)
        callback(binding, value, itemInfo)
    }
}
