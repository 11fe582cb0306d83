/*
 * Runs a callback stored as a map entry's value on long click, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpisodesRowEntryLongClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The entry's value holds the long-click callback
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, *>)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
