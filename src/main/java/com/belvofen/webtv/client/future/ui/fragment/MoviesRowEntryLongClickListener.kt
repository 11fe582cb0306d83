/*
 * Forwards a long press to the function in a map entry, which is read on each press, passing the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(ignored: View): Boolean {
        val function = entry.value
        function(binding, value, itemInfo)
        // Returning true marks the long press as consumed.
        return true
    }
}
