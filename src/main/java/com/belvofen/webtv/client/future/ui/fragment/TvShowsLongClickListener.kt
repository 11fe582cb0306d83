/*
 * Wraps a three-argument handler as a long-click listener, handing it the binding, item value and
 * ItemPresenter info captured when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsLongClickListener(
    private val function: (
        binding: ViewDataBinding,
        item: Any?,
        info: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // The handler returns nothing, so every long click is reported to Android as consumed.
        return true
    }
}
