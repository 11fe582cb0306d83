/*
 * Turns an item handler into a long-click listener that uses the binding, value and item info
 * captured when it is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingLongClickListener(
    private val function: (binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) -> Any,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
    ) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        function(binding, value, itemInfo)
        // Returning true marks the long click as consumed, whatever the handler returned.
        return true
    }
}
