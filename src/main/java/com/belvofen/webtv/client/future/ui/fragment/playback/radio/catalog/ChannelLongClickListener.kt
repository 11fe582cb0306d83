/*
 * Adapts a three-argument item action into a long-click listener, capturing the binding, value and
 * item info when built and ignoring the pressed view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ChannelLongClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // True consumes the long press, so no ordinary click follows it.
        return true
    }
}
