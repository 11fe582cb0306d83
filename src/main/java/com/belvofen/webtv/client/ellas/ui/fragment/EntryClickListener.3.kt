/*
 * Calls the function held as a map entry's value on each click, with the binding, value and item
 * info given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    /**
     * If the entry's value is not a function, the cast fails only when the view is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo?) -> Unit)(binding, value, itemInfo)
    }
}
