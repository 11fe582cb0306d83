/*
 * Turns a three-argument action into a long-click listener, capturing the binding, value and item
 * info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class DetailsHeaderLongClickListener(
  private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemInfo
) : View.OnLongClickListener {
  /**
   * Runs the action, then always returns true, so the long click counts as consumed.
   */
  override fun onLongClick(view: View) = true.also { action(binding, value, itemInfo) }
}
