/*
 * Hands each focus change, gained or lost, to a stored four-argument function with the binding,
 * value and item info captured at construction; the view is dropped.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(ignored: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
