/*
 * Relays an item view's focus gains and losses to a four-argument function, adding the new focus
 * state to the stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SubscriptionItemFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val handler = function

        // hasFocus is true on gaining focus and false on losing it, so the function runs for both
        // changes.
        handler(binding, value, itemInfo, hasFocus)
    }
}
