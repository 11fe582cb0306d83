/*
 * Adapts a four-argument callback to a focus listener, passing the captured binding, value and
 * item info plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost, and hasFocus tells which.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
