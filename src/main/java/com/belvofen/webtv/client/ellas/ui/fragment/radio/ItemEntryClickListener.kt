package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Runs the click handler held as the value of the given map entry.
@Suppress("UNCHECKED_CAST")
class ItemEntryClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnClickListener {

    /**
     * The cast checks only that the value is a three-argument function; a null or any other value
     * throws on click.
     */
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
