/*
 * Forwards each focus gain or loss to a four-argument callback with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val listener: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Boolean, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // hasFocus goes last; the view is dropped.
        listener.invoke(binding, value, itemInfo, hasFocus)
    }
}
