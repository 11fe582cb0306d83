/*
 * Forwards each focus change of a view to an action, together with the binding, item and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val action: (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // hasFocus is true when the view gained focus and false when it lost it.
        action(binding, value, itemInfo, hasFocus)
    }
}
