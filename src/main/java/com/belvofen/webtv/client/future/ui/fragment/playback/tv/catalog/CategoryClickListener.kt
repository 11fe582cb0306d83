/*
 * Turns a three-argument action into a click listener: the binding, item and item info are fixed
 * when it is built, and each click passes them to the action, whatever view was clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action(binding, item, itemInfo)
    }
}
