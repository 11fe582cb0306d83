/*
 * Long-click listener that hands the captured binding, value and item info to a stored action.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingLongClickListener<T : Any?>(
        private val action: (ViewDataBinding, T?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: T?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no regular click follows it.
        return true
    }
}
