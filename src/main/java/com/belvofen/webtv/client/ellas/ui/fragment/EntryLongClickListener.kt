/*
 * Long-click listener that runs the function held in a map entry's value with the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryLongClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        // Only the entry's value is read, and it is cast to a three-argument function on every
        // long click.
        val function = entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>
        function.invoke(binding, value, itemInfo)
        // Returning true reports the long click to Android as handled.
        return true
    }
}
