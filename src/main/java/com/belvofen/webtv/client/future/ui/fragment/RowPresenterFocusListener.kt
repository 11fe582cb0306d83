/*
 * Passes each focus gain or loss to a row action along with the captured binding, item and item
 * info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterFocusListener(
  private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
  override fun onFocusChange(
    v: View?,
    hasFocus: Boolean
  ) {
    // hasFocus is true when the view gains focus and false when it loses it.
    action(binding, value, itemInfo, hasFocus)
  }
}
