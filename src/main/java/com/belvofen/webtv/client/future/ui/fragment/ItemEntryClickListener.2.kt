/*
 * Turns a map entry whose value is a three-argument callback into a click listener that invokes it
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The entry value is cast without a check on each click, so a value of another type fails only
     * when the view is clicked, not when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
