/*
 * Long-click listener that reads its action from a map entry's value when pressed. It runs that
 * action with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    /**
     * If the entry value is not a three-argument function, the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        // The entry's value holds the action to run
        val action = entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no click follows on release.
        return true
    }
}
