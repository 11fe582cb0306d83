/*
 * Passes a long press on to the function held as a map entry's value, with the binding, item value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SubscriptionEntryLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val handler =
            entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>

        handler(binding, value, itemInfo)

        // Returning true marks the long press as consumed, so the view does not also treat it as a
        // click.
        return true
    }
}
