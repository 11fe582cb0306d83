/*
 * Long-click listener that invokes a map entry's value as a three-argument callback with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchTvChannelEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
  @Suppress("UNCHECKED_CAST")
  override fun onLongClick(view: View): Boolean {
    (entry.value as
        Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)
        .invoke(binding, value, itemInfo)
    // Returning true reports the long click as consumed.
    return true
  }
}
