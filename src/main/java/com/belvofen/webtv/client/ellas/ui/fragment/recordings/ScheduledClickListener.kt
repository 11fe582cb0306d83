/*
 * Binds a click action to one item: the binding, item value and ItemInfo are fixed at construction
 * and handed to the action on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

typealias ScheduledItemClickListenerAction = Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
private class ScheduledClickListener(
    private val action: ScheduledItemClickListenerAction,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view is not passed on.
        action.invoke(binding, value, itemInfo)
    }
}
