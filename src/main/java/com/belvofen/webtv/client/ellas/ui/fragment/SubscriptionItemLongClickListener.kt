/*
 * Calls a stored three-argument function on a long press of an item view, passing the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SubscriptionItemLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val handler = function

        handler(binding, value, itemInfo)

        // Consumes the long press, so the view does not also report a click.
        return true
    }
}
