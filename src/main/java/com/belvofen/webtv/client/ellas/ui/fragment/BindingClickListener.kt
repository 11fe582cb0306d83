/*
 * Adapts an item callback to a View click listener, replaying the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener(
    private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is ignored, and only the captured arguments are passed on.
        action.invoke(binding, value, itemInfo)
    }
}
