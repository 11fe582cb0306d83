/*
 * Forwards focus changes to an item handler, passing the captured binding, value and item info
 * together with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusListener(
    private val function: (binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Any,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Runs both when the view gains focus and when it loses focus; hasFocus tells the two
        // apart.
        function(binding, value, itemInfo, hasFocus)
    }
}
