/*
 * On long click, invokes the map entry's value as a callback with the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, *>)
            .invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
