/*
 * Turns a three-argument action into a click listener that captures the binding, the value and the
 * item info, so each click passes the same values again.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

@Suppress("FunctionName")
fun BindingClickListener(
    action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    binding: ViewDataBinding,
    value: Any?,
    itemInfo: ItemPresenter.ItemInfo,
) = View.OnClickListener { action(binding, value, itemInfo) }
