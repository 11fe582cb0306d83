/*
 * Focus listener that passes the captured binding, value and item info, plus the new focus state,
 * to its action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class RadioGroupFocusListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This runs on focus loss as well as focus gain; the action tells the two apart by
        // hasFocus.
        action(binding, value, itemInfo, hasFocus)
    }

}
