/*
 * Adapts a three-argument callback to a long-click listener that passes the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieCallbackLongClickListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        // Returning true marks the long press as consumed.
        return true
    }
}
