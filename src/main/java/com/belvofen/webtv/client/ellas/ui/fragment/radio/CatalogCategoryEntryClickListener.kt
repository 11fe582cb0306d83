/*
 * Click listener that runs the callback held as a map entry's value, passing the binding, item
 * value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class CatalogCategoryEntryClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reads the callback from the entry on each click rather than caching it; the entry's Int
        // key is not used.
        entry.value(binding, value, itemInfo)
    }
}
