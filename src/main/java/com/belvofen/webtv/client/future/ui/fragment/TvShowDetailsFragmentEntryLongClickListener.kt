/*
 * Turns a map entry whose value is a callback into a long-click listener, calling it with the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowDetailsFragmentEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // normal click for the same touch.
        return true
    }
}
