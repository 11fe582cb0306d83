/*
 * Makes a click listener from a map entry's handler, with the binding, value and item info fixed
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Invokes the click handler stored as the entry's value.
class EntryClickListener<T, VB : ViewDataBinding>(
    private val entry: Map.Entry<*, *>,
    private val binding: VB,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The entry value is read on every click; a value that is not a function throws
        // ClassCastException here.
        val func = entry.value as ((VB, T, ItemPresenter.ItemInfo) -> Unit)
        func(binding, value, itemInfo)
    }
}
