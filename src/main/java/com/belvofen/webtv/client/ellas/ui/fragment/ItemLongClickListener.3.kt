/*
 * Forwards a long press on a view to a typed callback, along with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemLongClickListener(
    private val callback: (binding: ViewDataBinding, value: Any?, info: ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        callback(binding, value, itemInfo)
        // Always true, so the long press is marked handled whatever the callback does.
        return true
    }
}
