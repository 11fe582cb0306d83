/*
 * Runs the value of a map entry as the long-press callback with the captured binding, value and
 * item info; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedRowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long press as consumed.
        return true
    }
}
