/*
 * Adapts a map entry to a long-click listener: the entry's value must be a function of binding,
 * item and item info, and the key goes unused.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CountryEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The cast runs on each long click, so a null or non-function value throws then, not at
        // construction.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Reports the long click as consumed.
        return true
    }
}
