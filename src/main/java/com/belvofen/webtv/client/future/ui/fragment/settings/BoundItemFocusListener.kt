/*
 * Forwards every focus change to a handler, passing the binding, value and item info fixed at
 * construction plus hasFocus, which is true on gain and false on loss.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundItemFocusListener(
    private val handler: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        handler.invoke(binding, value, itemInfo, hasFocus)
    }
}
