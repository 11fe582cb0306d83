/*
 * Item action that takes a binding, an item and item info and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val ItemNoOp: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> Unit }
