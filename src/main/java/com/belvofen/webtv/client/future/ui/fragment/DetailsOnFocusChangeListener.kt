/*
 * Turns a four-argument callback into a focus listener, capturing the binding, value and item info
 * and passing the focus flag on each event.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Forwards focus changes to [function] with the bound item.
 */
class DetailsOnFocusChangeListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Runs on both gain and loss of focus; the callback tells them apart by hasFocus.
        function.invoke(binding, value, itemInfo, hasFocus)
    }

}
