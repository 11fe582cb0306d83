/*
 * Forwards a click to the function stored in a map entry, passing the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowEntryClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The entry is read on each click, so replacing its value changes the handler.
        val function = entry.value
        function(binding, value, itemInfo)
    }
}
