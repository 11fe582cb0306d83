/*
 * Focus listener forwarding each focus gain or loss to an action together with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
                              val binding: ViewDataBinding,
                              val value: Any,
                              val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // hasFocus is true on gaining focus and false on losing it.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
