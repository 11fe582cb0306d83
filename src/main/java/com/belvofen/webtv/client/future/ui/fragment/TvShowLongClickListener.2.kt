/*
 * Adapts a three-argument callback into a View long-click listener, passing the binding, value and
 * ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowLongClickListener(
    private val function: (@JvmSuppressWildcards ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true
    }
}
