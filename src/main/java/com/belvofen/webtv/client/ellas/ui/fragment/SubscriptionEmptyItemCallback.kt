/*
 * Item callback that ignores its binding, value and info, for places that require an item action
 * but need no work.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object SubscriptionEmptyItemCallback : (ViewDataBinding, Any, ItemInfo) -> Unit {
  override fun invoke(binding: ViewDataBinding, value: Any, info: ItemInfo) = Unit
}
