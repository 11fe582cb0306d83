/*
 * Forwards each long click to the callback held in a map entry, with the binding, value and item
 * info given at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The entry's value holds the long-click callback
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit))(binding, value, itemInfo)
        // Returning true reports the long click as consumed, regardless of what the callback did.
        return true
    }
}
