/*
 * Adapts a four-argument focus callback to View.OnFocusChangeListener, forwarding the binding,
 * item value and item info captured at construction together with the new focus state.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusChangeListener(
    private val callback: (ViewBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
