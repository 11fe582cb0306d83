/*
 * Item callback with the same signature the binding click listeners take; it ignores the binding,
 * value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpBindingItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

  override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {}
}
