/*
 * Turns a map entry whose value holds an item action into a long-click listener that calls the
 * action with the binding, value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        action(binding, value, itemInfo)
        // Returning true tells Android that the long press was consumed, so the view does not also
        // perform a regular click.
        return true
    }
}
