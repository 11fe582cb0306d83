/*
 * Forwards a long press on the view to the given callback with the binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowItemLongClickListener(
    private val onEntryLongClick: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        onEntryLongClick.invoke(binding, value, itemInfo)
        // Consumes the long press so no ordinary click follows on release.
        return true
    }
}
