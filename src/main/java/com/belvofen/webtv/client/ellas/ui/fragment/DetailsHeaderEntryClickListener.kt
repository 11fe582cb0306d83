/*
 * Turns a map entry whose value is a handler into a click listener that runs that handler with a
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// The entry's value is the click handler to run.
@Suppress("UNCHECKED_CAST")
class DetailsHeaderEntryClickListener(
  private val entry: Map.Entry<*, *>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemInfo
) : View.OnClickListener {
  /**
   * The entry's value is read and cast again on every click rather than once at construction, and
   * the clicked view is not passed on.
   */
  override fun onClick(view: View) =
    (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
}
