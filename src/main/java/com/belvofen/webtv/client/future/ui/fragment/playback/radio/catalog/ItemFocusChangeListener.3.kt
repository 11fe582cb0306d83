/*
 * Focus listener that passes every focus gain or loss to a captured action. The action receives
 * the stored binding, value and item info plus the new focused flag.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {
        action.invoke(binding, value, itemInfo, focused)
    }
}
