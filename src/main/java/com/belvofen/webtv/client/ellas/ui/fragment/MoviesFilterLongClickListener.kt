/*
 * Exposes a three-argument callback as a long-click listener over the binding, value and item info
 * supplied at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesFilterLongClickListener(
        private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // The press is always reported as handled, because the callback returns nothing that could
        // decide otherwise.
        return true
    }
}
