/*
 * Click listener that takes its callback from a map entry's value and calls it with the binding,
 * item value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryClickListener(
    private val entry: Map.Entry<Int, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Entry values are typed Any, so the callback's function type is only checked here, when a
        // click happens.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
