/*
 * Click listener that invokes a map entry's value as a callback with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchTvChannelEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
  /**
   * The cast is checked on each click, and a value that is not a Function3 throws
   * ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onClick(view: View) {
    (entry.value as
        Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)
        .invoke(binding, value, itemInfo)
  }
}
