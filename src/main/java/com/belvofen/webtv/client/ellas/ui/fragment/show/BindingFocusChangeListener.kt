/*
 * Wraps a callback as a focus-change listener that captures a binding, its item and item info when
 * built, and passes them on every change along with the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingFocusChangeListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) = callback(binding, item, itemInfo, hasFocus)
}
