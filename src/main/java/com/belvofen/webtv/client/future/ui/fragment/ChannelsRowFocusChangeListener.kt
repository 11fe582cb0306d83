/*
 * Focus listener that passes each focus change to a stored action with the captured binding, value
 * and item info; hasFocus is true on gaining focus and false on losing it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowFocusChangeListener(
    private val action: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        action(binding, value, itemInfo, hasFocus)
    }
}
