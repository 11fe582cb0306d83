/*
 * Turns a long press on an item view into a call to the map entry's callback, passing the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryLongClickListener(val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
                                         val binding: ViewDataBinding,
                                         val value: Any,
                                         val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val callback = entry.value
        callback(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also fire its normal click.
        return true
    }
}
