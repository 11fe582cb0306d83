/*
 * Long-click listener that runs the callback held as a map entry's value, passing the binding,
 * item value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class CatalogCategoryEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also treat it as a
        // normal click.
        return true
    }
}
