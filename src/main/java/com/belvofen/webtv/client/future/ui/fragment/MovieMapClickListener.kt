/*
 * Calls the action stored as a map entry's value, passing the captured binding, value and item
 * info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

@Suppress("UNCHECKED_CAST")
class MovieMapClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The value is read on each click, so a setValue on the entry changes which action runs.
     */
    override fun onClick(view: View?) = (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
}
