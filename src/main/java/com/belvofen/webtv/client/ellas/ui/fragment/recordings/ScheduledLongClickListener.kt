/*
 * Relays long presses to an item action with the binding, item value and ItemInfo captured at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

typealias ScheduledItemLongClickListenerAction = Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
private class ScheduledLongClickListener(
    private val action: ScheduledItemLongClickListenerAction,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // Reporting the long press as handled keeps the view from also firing a click for it.
        return true
    }
}
