/*
 * Long-click listener that invokes a stored action with the binding, value and item info captured
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowLongClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no click follows.
        return true
    }
}
