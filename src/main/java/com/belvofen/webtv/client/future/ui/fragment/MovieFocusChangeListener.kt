/*
 * Forwards each focus change to a stored action with the binding, value and item info fixed at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Gaining and losing focus both reach the action, told apart by hasFocus.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) = action(binding, value, itemInfo, hasFocus)
}
