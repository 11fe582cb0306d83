/*
 * Forwards a view's focus changes to a callback, together with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusChangeListener(
    private val callback: (binding: ViewDataBinding, value: Any?, info: ItemInfo, focused: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost, so the callback must check the last
        // argument.
        callback(binding, value, itemInfo, hasFocus)
    }
}
