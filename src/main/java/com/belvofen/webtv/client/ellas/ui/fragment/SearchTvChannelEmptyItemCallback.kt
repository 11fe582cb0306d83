/*
 * Singleton three-argument callback that takes a binding, value and item info, ignores all of them
 * and so has no effect.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.internal.Lambda

object SearchTvChannelEmptyItemCallback : Lambda<Unit>(3),
    Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
  // Default no-op item callback
  override fun invoke(
    binding: ViewDataBinding,
    value: Any,
    info: ItemPresenter.ItemInfo
  ) {
  }
}
