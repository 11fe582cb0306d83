/*
 * Turns a map entry whose value is a handler into a long-click listener that runs the handler with
 * a captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

@Suppress("UNCHECKED_CAST")
class DetailsHeaderEntryLongClickListener(
  private val entry: Map.Entry<*, *>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemInfo
) : View.OnLongClickListener {
  /**
   * The handler runs first, then true is returned, so the long click is always reported as
   * consumed.
   */
  override fun onLongClick(view: View) =
    true.also { (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo) }
}
