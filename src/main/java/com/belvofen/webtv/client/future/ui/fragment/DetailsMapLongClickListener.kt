/*
 * Long-click listener that takes the function stored as a map entry's value and calls it with the
 * binding, value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class DetailsMapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The cast checks only that the entry value is a three-argument function, since argument
        // types are erased, and the event is always reported consumed.
        @Suppress("UNCHECKED_CAST")
        val callback = entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit
        callback.invoke(binding, value, itemInfo)
        return true
    }
}
