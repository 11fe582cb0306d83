/*
 * Click listener whose action is taken from a map entry's value and called with the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryBindingClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast checks only that the entry value is a three-argument function, so any other value
     * throws when clicked.
     */
    override fun onClick(view: View?) =
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding,
            value,
            itemInfo
        )
}
