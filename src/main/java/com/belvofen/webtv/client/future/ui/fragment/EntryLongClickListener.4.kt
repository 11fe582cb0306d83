/*
 * On each long click, runs the callback stored as a class-keyed map entry's value, passing the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
  private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

  override fun onLongClick(view: View?): Boolean {
    entry.value(binding, value, itemInfo)
    // True tells the view the long press was handled.
    return true
  }
}
