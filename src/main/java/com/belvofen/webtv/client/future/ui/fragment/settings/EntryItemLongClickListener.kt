/*
 * Reads the handler from the map entry's value at each long click and calls it with the stored
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryItemLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
        // True consumes the long click, so no plain click follows it.
        return true
    }
}
