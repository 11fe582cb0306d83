/*
 * Adapts a three-argument action into a long-click listener that replays its captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingLongClickListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true tells the view that the long press was consumed.
        return true
    }
}
