/*
 * Long-click listener that calls a map entry's value as a function with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows on release.
        return true
    }
}
