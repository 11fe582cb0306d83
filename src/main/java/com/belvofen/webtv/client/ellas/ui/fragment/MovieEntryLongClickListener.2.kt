/*
 * Runs a map entry's value as a long-press handler with the captured binding, item value and item
 * info; the entry's key is never read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The entry's value is the handler to run
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also fire a click
        // for it.
        return true
    }
}
