package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Runs the long-click handler held as the value of the given map entry.
@Suppress("UNCHECKED_CAST")
class ItemEntryLongClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnLongClickListener {

    /**
     * The cast checks only that the value is a three-argument function; a null or any other value
     * throws on long press.
     */
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
        return true
    }
}
