/*
 * Builds a long-click listener from a map entry whose value holds the callback, and invokes it
 * with the captured binding, item value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryBindingLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
    // The cast is unchecked beyond arity, so a mismatched entry value fails only when the long
    // press happens.
    @Suppress("UNCHECKED_CAST")
    (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    // Consumes the long press so no click follows it.
    return true
    }
}
