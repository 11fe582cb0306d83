/*
 * Forwards each click to a three-argument handler, passing the binding, value and item info fixed
 * at construction, so every click on this view repeats that same call.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundItemClickListener(
    private val handler: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        handler.invoke(binding, value, itemInfo)
    }
}
