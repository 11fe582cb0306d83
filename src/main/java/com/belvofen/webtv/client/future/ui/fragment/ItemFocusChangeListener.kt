/*
 * Focus listener that passes each focus change to the action with the captured binding, value and
 * item info, plus hasFocus: true on gain, false on loss.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusChangeListener(
    private val action: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) = action.invoke(binding, value, itemInfo, hasFocus)
}
