/*
 * Long-click listener that takes its action from a map entry's value and calls it with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryBindingLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The entry value is cast on every long press, so a value that is not a three-argument
     * function throws at that point.
     */
    override fun onLongClick(view: View?): Boolean {
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding,
            value,
            itemInfo
        )
        // Consumes the long press so no click follows it.
        return true
    }
}
