/*
 * Adapts a three-argument callback to a click listener, capturing the binding, value and item info
 * at construction so every click passes that same triple.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieCallbackClickListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    override fun onClick(view: View?) {
        callback(binding, value, itemInfo)
    }
}
