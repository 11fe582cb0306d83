/*
 * Click listener that reads its action from a map entry's value when clicked. It runs that action
 * with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    /**
     * If the entry value is not a three-argument function, the cast throws ClassCastException at
     * click time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // The entry's value holds the action to run
        val action = entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>
        action(binding, value, itemInfo)
    }
}
