/*
 * Focus listener that forwards each focus change to the given function with the captured binding,
 * item value and item info, plus the new focus state.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ViewBindingFocusListener(
    private val function: Function4<ViewBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
