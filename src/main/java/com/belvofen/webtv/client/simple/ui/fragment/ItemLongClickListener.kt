/*
 * Turns a long press into a call of the stored callback, passing the binding, item and item info
 * captured when the row was bound.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemLongClickListener<T, V : ViewBinding>(
    private val listener: (V, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: V,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        listener(binding, value, itemInfo)
        // Returning true reports the long press as consumed, whatever the callback did.
        return true
    }
}
