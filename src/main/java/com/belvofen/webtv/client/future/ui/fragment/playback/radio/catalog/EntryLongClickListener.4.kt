/*
 * Long-click listener that runs a map entry's value as its action, with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The cast runs on each long press, so a value that is not a function throws
     * ClassCastException only then.
     */
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        return true
    }
}
