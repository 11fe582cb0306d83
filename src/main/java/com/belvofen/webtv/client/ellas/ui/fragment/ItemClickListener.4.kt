/*
 * Runs an action on each click of the view, passing it one item's binding, value and item info
 * given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo?) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The clicked view itself is not passed to the action.
        action(binding, value, itemInfo)
    }
}
