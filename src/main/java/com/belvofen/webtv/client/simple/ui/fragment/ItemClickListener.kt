/*
 * Turns a click into a call of the stored callback, passing the binding, item and item info
 * captured at bind time; the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemClickListener<T, V : ViewBinding>(
    private val listener: (V, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: V,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener(binding, value, itemInfo)
    }
}
