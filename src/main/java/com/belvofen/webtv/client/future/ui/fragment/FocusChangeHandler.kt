/*
 * Turns a four-argument action into a focus listener. Each focus change passes the binding, value
 * and item info fixed at construction, plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusChangeHandler(
    private val action: (
        ViewDataBinding,
        Any?,
        ItemPresenter.ItemInfo,
        Boolean,
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // hasFocus is true when the view gains focus and false when it loses it.
        action(binding, value, itemInfo, hasFocus)
    }
}
