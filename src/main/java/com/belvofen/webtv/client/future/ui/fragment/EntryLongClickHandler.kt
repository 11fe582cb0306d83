/*
 * Builds a long-click listener from a map entry whose value is the action to run. Each long click
 * calls that action with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickHandler(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Returning true reports the long click as handled.
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private val action: ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
        get() = entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
}
