/*
 * Forwards focus changes to a callback, passing the binding, value and item info captured at
 * construction plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemFocusListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus, and hasFocus tells the two apart.
        callback(binding, value, itemInfo, hasFocus)
    }
}
