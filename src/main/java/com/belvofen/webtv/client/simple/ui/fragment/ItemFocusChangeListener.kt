/*
 * Forwards focus changes to the stored callback with the binding, item and item info captured when
 * the row was bound; hasFocus passes through unchanged and the view is dropped.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusChangeListener<T : Any, V : ViewBinding>(
    private val listener: (V, T, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: V,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        listener(binding, value, itemInfo, hasFocus)
    }
}
