/*
 * Calls a callback held directly, not through a map entry, with the stored binding, value and item
 * info whenever the item view is long pressed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelLongClickListener(    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                                        private val binding: ViewDataBinding,
                                        private val value: Any,
                                        private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        // Always reports the long press as handled, so the view's regular click does not also
        // fire.
        return true
    }
}
