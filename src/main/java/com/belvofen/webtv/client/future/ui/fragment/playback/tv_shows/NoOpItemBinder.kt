/*
 * An item binder that receives a binding, an item and its item info and leaves all of them
 * untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object NoOpItemBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

  override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
  }
}
