/*
 * On long click, runs the function held as a map entry's value with the captured binding, value
 * and item info; the key is unused.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CatalogMapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
