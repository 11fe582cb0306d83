/*
 * Long-click listener that reads a map entry's value as a function on each long press and calls it
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowRowEntryLongClickListener(
    val entry: MutableMap.MutableEntry<out Any, Any>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val function = entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so the view does not also fire its
        // click.
        return true
    }

}
