/*
 * On each click, takes the handler from the map entry's value and calls it with the fixed binding,
 * value and item info; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryItemClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
    }
}
