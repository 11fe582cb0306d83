/*
 * Focus listener that forwards each focus change to the given callback, passing the captured
 * binding, value and item info plus whether the view gained focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchTvChannelFocusListener(
    private val block: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?, isFocused: Boolean) {
    block(binding, value, itemInfo, isFocused)
  }
}
