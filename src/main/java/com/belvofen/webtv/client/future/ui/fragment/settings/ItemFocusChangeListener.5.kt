/*
 * Focus listener that forwards every focus change to an action, adding the new focus state to the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
        /**
         * hasFocus is true when the view gains focus and false when it loses it.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) =
            action.invoke(
                binding,
                value,
                itemInfo,
                hasFocus
            )
    }
