/*
 * Item binder that ignores the binding, value and item info, doing nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val EmptyItemBinder = fun(_: ViewDataBinding, _: Any, _: ItemPresenter.ItemInfo) { }
