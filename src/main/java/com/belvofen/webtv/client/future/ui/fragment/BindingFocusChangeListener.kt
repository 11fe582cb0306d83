/*
 * Forwards a view's focus changes to a shared four-argument action, passing the binding, item
 * value and item info fixed at construction, plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusChangeListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * The view argument is ignored, so only hasFocus differs between calls.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
