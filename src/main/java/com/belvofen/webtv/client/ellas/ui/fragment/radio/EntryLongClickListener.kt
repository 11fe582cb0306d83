/*
 * Long-click counterpart of the entry click listener: it runs the map entry's value as a function
 * of the binding, value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Any?)).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // when the press ends.
        return true
    }
}
