/*
 * Turns a click on an item view into a call to the map entry's callback, passing the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryClickListener(val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
                                     val binding: ViewDataBinding,
                                     val value: Any,
                                     val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the entry's value is used; its key is never read.
        val callback = entry.value
        callback(binding, value, itemInfo)
    }
}
