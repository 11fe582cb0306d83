/*
 * Adapts a three-argument callback to View.OnLongClickListener, forwarding the captured binding,
 * value and item info on every long press.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val callback: (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        callback.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
