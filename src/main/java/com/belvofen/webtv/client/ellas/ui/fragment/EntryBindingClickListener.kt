/*
 * Click listener that runs the function stored as a map entry's value with the captured binding,
 * value and item info; the entry's key is unused.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryBindingClickListener(
    private val entry: Map.Entry<Any, (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The entry's value is read on each click, not fixed at construction.
        entry.value.invoke(binding, value, itemInfo)
    }
}
