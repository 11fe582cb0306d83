/*
 * Long-click counterpart of the entry-based click listener: it runs the action stored as the
 * entry's value with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoEntryLongClickAction(
    private val entry: Map.Entry<View, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also treat it as a
        // normal click.
        return true
    }
}
