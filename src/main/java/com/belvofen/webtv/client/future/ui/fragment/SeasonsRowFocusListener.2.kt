/*
 * Focus listener that forwards each focus change to a four-argument callback, passing the stored
 * binding, value and item info plus whether the view gained focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowFocusListener(
    private val function: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focus: Boolean) =
        function(binding, value, itemInfo, focus)
}
