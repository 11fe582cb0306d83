/*
 * Long-click listener whose action is a map entry's value, called with the binding, value and item
 * info fixed at construction; the key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SupportMapEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Unchecked cast: a value that is not a three-argument function throws on the long press.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo)
        // Consumes the long press, so no ordinary click follows.
        return true
    }
}
