/*
 * Forwards focus changes on an item view to a four-argument callback, pairing the captured
 * binding, value and item info with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val block: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs both when the view gains focus and when it loses it, and hasFocus tells the
        // callback which one happened.
        block(binding, value, itemInfo, hasFocus)
    }

}
