/*
 * Works like the click adapters but also forwards the focus flag: on each change the handler gets
 * the captured binding, value and item info plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieFocusChangeListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
