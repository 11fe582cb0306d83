/*
 * Click listener that forwards each click to a stored action, passing the binding, value and item
 * info captured at construction; the clicked view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action(binding, value, itemInfo)
    }
}
