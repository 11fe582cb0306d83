/*
 * Forwards each focus gain and loss on the view to the given action, along with the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // hasFocus is true when focus is gained and false when it is lost.
        action(binding, value, itemInfo, hasFocus)
    }
}
