/*
 * Long-click listener that calls the function stored as a map entry's value with the binding,
 * value and item info it was built with.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // Only the Function3 type survives erasure, so another value fails here at click time.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>
        action.invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no normal click follows.
        return true
    }
}
