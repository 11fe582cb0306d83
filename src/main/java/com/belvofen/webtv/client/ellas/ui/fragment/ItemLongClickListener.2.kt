/*
 * Forwards a long press to a three-argument item action with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // normal click when the press is released.
        return true
    }
}
