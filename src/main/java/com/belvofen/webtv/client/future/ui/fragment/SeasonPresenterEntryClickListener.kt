/*
 * Click listener that takes its action from a map entry's value. On each click it casts that value
 * to the three-argument action type and calls it with the captured arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonPresenterEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // The cast runs on every click, so a null or non-function value fails then and not at
        // construction.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit))(
            binding,
            value,
            itemInfo
        )
    }
}
