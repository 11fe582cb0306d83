/*
 * Builds a long-click listener that calls the function held in a map entry's value with the
 * captured arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The entry's value is read on each long click, so a later setValue on the same entry takes
 * effect.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun EntryLongClickListener(
    entry: MutableMap.MutableEntry<*, *>,
    binding: ViewDataBinding,
    value: Any?,
    itemInfo: ItemPresenter.ItemInfo,
) = View.OnLongClickListener {
    (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    // Returning true reports the long click as handled.
    true
}
