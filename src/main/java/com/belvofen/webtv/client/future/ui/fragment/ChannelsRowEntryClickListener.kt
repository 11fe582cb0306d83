/*
 * Click listener that runs the function held in a map entry, passing the captured binding, value
 * and item info; the entry's Int key is not used here.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowEntryClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) = entry.value(binding, value, itemInfo)
}
