/*
 * Click listener running the function held as a map entry's value with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(private val entry: Map.Entry<*, *>,
                         val binding: ViewDataBinding,
                         val value: Any,
                         val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

    /**
     * The entry value must be this three-argument function, or the cast throws when clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
