/*
 * Focus listener that calls a stored action with the captured binding, value and item info plus
 * the new focus flag, both when focus is gained and when it is lost.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingFocusChangeListener<T : Any?>(
        private val action: (ViewDataBinding, T?, ItemPresenter.ItemInfo, Boolean) -> Unit,
        private val binding: ViewDataBinding,
        private val value: T?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
