/*
 * Turns a map entry whose value is a handler lambda into a click listener, with the binding, item
 * value and ItemPresenter info fixed when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value is read and cast on each click, not at construction, and its key is never
     * used.
     */
    override fun onClick(view: View?) {
        // The entry's value holds the click handler
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
