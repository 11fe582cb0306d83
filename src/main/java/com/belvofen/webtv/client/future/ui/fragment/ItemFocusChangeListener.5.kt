/*
 * Focus listener that passes the fixed binding, value and item info to a four-argument action
 * along with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val action: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Called on both gaining and losing focus; hasFocus tells which.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
