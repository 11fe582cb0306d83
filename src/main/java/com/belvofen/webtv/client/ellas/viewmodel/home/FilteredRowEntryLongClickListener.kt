/*
 * Long-click listener that runs the action held as a map entry's value with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FilteredRowEntryLongClickListener(
    private val entry: Map.Entry<Any, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no regular click follows it.
        return true
    }
}
