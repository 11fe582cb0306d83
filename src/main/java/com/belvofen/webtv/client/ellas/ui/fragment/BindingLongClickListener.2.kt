/*
 * Turns a three-argument item callback into a long-click listener. The binding, value and item
 * info are fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // The long press is always reported as handled, whatever the action does.
        return true
    }
}
