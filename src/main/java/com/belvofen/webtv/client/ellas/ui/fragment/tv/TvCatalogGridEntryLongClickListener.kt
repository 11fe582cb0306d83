/*
 * Long-press counterpart of the entry click listener: it runs the action held in a map entry's
 * value with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogGridEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also fire a normal
        // click for it.
        return true
    }
}
