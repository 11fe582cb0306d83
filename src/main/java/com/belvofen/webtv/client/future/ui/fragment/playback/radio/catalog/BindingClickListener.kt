/*
 * Adapts a three-argument action into a click listener that replays its captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is not passed on to the action.
        action(binding, value, itemInfo)
    }
}
