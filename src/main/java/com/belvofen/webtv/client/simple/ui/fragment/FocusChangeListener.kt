/*
 * Adapts a four-argument callback to View.OnFocusChangeListener, forwarding the captured binding,
 * item value and item info together with the new focus state.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusChangeListener(

    private val function: (ViewBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,

    private val binding: ViewBinding,

    private val value: Any,

    private val itemInfo: ItemPresenter.ItemInfo

) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {

        // Runs on both gaining and losing focus; hasFocus tells the callback which one happened.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
