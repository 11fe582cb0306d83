/*
 * Forwards focus changes to a four-argument handler, passing the binding, value and item info
 * captured at construction plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusChangeListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is false when focus leaves the view.
        function(binding, value, itemInfo, hasFocus)
    }
}
