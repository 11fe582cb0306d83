/*
 * Turns a four-argument action into a focus-change listener that passes the captured binding,
 * value and item info along with the new focus flag.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

@Suppress("FunctionName")
fun BindingFocusListener(
    action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    binding: ViewDataBinding,
    value: Any?,
    itemInfo: ItemPresenter.ItemInfo,
) = View.OnFocusChangeListener { _, hasFocus ->
    action(binding, value, itemInfo, hasFocus)
}
