/*
 * Long-press form of the entry listener: the callback stored as the entry's value runs with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * The unchecked cast runs on every long press, so the entry value is resolved then rather than
     * at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long click, so Android does not also deliver a normal click
        // after it.
        return true
    }

}
