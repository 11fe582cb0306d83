/*
 * Adapts a four-argument action into a focus-change listener that replays the captured binding,
 * value and item info with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // This runs both when the view gains focus and when it loses focus.
        action(binding, value, itemInfo, hasFocus)
    }
}
