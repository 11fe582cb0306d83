/*
 * Long-click listener that takes a map entry's value as a three-argument item action and runs it
 * with the binding, value and info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, info)
        // Returning true marks the long click as handled, so the view does not also run a click
        // when the press ends.
        return true
    }
}
