/*
 * Adapts a three-argument item callback to a long-click listener that forwards the stored binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MovieBuilderLongClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        function(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
