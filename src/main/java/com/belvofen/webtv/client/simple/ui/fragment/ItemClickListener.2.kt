/*
 * Adapts a three-argument callback to View.OnClickListener; each click passes the binding, value
 * and item info captured at construction and ignores the clicked view.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val callback: (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.invoke(binding, value, itemInfo)
    }
}
