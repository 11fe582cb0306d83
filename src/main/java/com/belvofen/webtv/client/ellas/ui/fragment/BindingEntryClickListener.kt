/*
 * A click listener that runs the function stored as a map entry's value, passing the binding,
 * value and item info given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The entry's value is read on each click, and the entry's key is never used.
        entry.value.invoke(binding, value, itemInfo)
    }
}
