/*
 * Builds a long-click listener that runs an action on the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

@Suppress("FunctionName")
fun BindingLongClickListener(
    action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    binding: ViewDataBinding,
    value: Any?,
    itemInfo: ItemPresenter.ItemInfo,
) = View.OnLongClickListener {
    action(binding, value, itemInfo)
    // Returning true marks the long click as consumed.
    true
}
