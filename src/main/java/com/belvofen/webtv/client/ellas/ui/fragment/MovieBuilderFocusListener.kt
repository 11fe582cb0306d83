/*
 * Adapts a four-argument callback to a focus-change listener: each focus gain or loss forwards the
 * stored binding, value and item info together with the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MovieBuilderFocusListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) = function(binding, value, itemInfo, hasFocus)
}
