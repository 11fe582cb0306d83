/*
 * Runs the click handler stored as a map entry's value, passing it the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    /**
     * The entry's key is never read; only its value is invoked.
     */
    override fun onClick(view: View?) {
        // The entry's value holds the click handler
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
