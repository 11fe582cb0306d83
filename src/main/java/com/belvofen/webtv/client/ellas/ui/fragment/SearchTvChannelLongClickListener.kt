/*
 * Long-click listener that calls the given callback with the captured binding, value and item
 * info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchTvChannelLongClickListener(
    private val block: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    block(binding, value, itemInfo)
    // Always reports the long click as consumed, whatever the callback did.
    return true
  }
}
