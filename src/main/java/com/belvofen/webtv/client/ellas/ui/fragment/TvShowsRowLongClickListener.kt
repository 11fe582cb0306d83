/*
 * Adapts a three-argument callback to a long-click listener using the binding, item and item info
 * captured at construction. Returning true marks the long press as handled, so no ordinary click
 * follows it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowLongClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        return true
    }
}
