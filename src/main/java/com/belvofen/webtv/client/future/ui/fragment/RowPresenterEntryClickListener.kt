/*
 * Click listener whose action is the value of a map entry, while the entry's key is unused.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterEntryClickListener(
  private val entry: Map.Entry<*, *>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
  /**
   * The entry value must be a function taking binding, item and item info, or this cast throws.
   */
  override fun onClick(v: View?) {
    (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
  }
}
