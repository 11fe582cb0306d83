/*
 * Long-click listener that calls the function held as a map entry's value with the captured
 * binding, item and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelPresenterEntryLongClickListener(
    private val entry: Map.Entry<Any, (ViewDataBinding, Any, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, item, itemInfo)
        // Returning true consumes the long press, so the view does not also fire its click
        // listener for the same press.
        return true
    }
}
