/*
 * Long-click counterpart of the entry click listener. The handler is read from the map entry's
 * value, cast, and called with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpgEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    // The entry's value holds the long-click handler to run
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )

        // Returning true marks the long press as consumed, so the view does not also fire an
        // ordinary click for it.
        return true
    }
}
