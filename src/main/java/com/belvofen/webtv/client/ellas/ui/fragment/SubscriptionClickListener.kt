/*
 * Turns a three-argument action into a View click listener by capturing the binding, value and
 * item info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionClickListener(
  private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemInfo
) : View.OnClickListener {
  /**
   * The clicked view is ignored, and the same captured arguments go to the action on each click.
   */
  override fun onClick(view: View) = action(binding, value, itemInfo)
}
