/*
 * Runs a map entry's function on a long press, using the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsEntryLongClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        entry.value(binding, value, itemInfo)

        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true
    }
}
