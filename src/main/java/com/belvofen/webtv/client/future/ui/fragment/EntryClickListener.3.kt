/*
 * Click listener that calls a map entry's value as a function with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value must be a function of binding, value and item info; its key is never read.
     */
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
