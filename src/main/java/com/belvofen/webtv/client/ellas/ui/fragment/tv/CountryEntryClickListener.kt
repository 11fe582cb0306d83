/*
 * Adapts a map entry to a click listener: the entry's value must be a function taking a binding,
 * an item and item info, and the key is never used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CountryEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The entry's value is read and cast on each click, so a null or non-function value throws
        // here at click time.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
