/*
 * Long-click listener whose action is the value of a map entry. It invokes that action with the
 * stored binding, value and item info, then marks the press as handled.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedTvShowsRowPresenterEntryLongClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * Only the value matters here. If it is not a three-argument function, this cast throws
     * ClassCastException when the long press fires.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true means the long press is consumed, so no ordinary click is dispatched for
        // the same gesture.
        return true
    }
}
