/*
 * On each click, runs the callback stored as the value of a class-keyed map entry, passing the
 * captured binding, value and item info; the entry's key is not read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
  private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
  private val binding: ViewDataBinding,
  private val value: Any,
  private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

  override fun onClick(view: View?) {
    entry.value(binding, value, itemInfo)
  }
}
