/*
 * Builds a click listener that calls the function stored as a map entry's value, passing the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The unchecked cast runs on each click, so a value that is not a function fails only then.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun EntryClickListener(
    entry: MutableMap.MutableEntry<*, *>,
    binding: ViewDataBinding,
    value: Any?,
    itemInfo: ItemPresenter.ItemInfo,
) = View.OnClickListener {
    (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
}
