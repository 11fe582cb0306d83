/*
 * Passes focus changes to an item action together with the captured binding, value and ItemInfo,
 * so the action runs both when focus is gained and when it is lost.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusListener(
    private val action: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
