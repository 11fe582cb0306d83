/*
 * Forwards each focus change to an action. The binding, value and item info captured at
 * construction are passed along with the focus flag, so the action runs both when the view gains
 * focus and when it loses it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingFocusListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
