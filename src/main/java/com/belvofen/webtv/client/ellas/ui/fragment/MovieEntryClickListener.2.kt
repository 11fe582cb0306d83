/*
 * Runs the value of a map entry as a click handler, with the binding, item value and item info
 * captured when built; the entry's key plays no part.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The entry's value is the handler to run
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
    }
}
