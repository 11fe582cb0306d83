/*
 * Turns a four-argument callback into a focus listener, passing the captured binding, value and
 * item info along with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Runs both when focus is gained and when it is lost, and hasFocus tells the callback which.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) = function(binding, value, itemInfo, hasFocus)
}
