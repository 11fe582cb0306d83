/*
 * Adapts a four-argument function into a View focus listener by capturing the binding, value and
 * item info once; only the focus flag changes between calls.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SwitchListItemFocusChangeListener<T : ViewDataBinding, V : Any?>(
    private val function: (T, V, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    /**
     * The view is ignored; hasFocus is true when focus is gained and false when it is lost.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
