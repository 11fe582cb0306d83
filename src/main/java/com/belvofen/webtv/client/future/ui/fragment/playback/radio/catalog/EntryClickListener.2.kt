/*
 * Forwards each click to the callback held in a map entry, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view itself is not passed on to the callback.
     */
    override fun onClick(v: View) {
        // The entry's value holds the click callback
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit))(binding, value, itemInfo)
    }
}
