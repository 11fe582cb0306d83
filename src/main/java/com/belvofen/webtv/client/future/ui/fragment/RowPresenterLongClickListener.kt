/*
 * Forwards a long press to a row action with the binding, item and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterLongClickListener(
  private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    action(binding, value, itemInfo)
    // Consumes the event so the view does not also report a click.
    return true
  }
}
