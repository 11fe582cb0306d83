/*
 * Long-click counterpart of the entry-based click listener, invoking the entry's function with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryBindingLongClickListener(
    private val entry: Map.Entry<Any, (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no regular click follows.
        return true
    }
}
