/*
 * Calls the value of a map entry as the click callback, passing the binding, value and item info
 * captured at construction. The entry's key is never read, and a value that is not such a function
 * fails the cast.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedRowEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
