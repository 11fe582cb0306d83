/*
 * Adapts a four-argument item action into a focus-change listener, capturing the item's binding,
 * value and info at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ChannelFocusListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The focus flag goes in as the fourth argument, so the action runs both on gaining and on
        // losing focus.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
