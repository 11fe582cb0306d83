/*
 * Runs the function stored as a map entry's value on long press, passing the captured binding,
 * item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterEntryLongClickListener(
  private val entry: Map.Entry<*, *>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    // Returning true consumes the long press, so no ordinary click is reported after it.
    return true
  }
}
