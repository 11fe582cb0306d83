/*
 * Relays view focus changes to an item action, along with the binding, item value and ItemInfo
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private typealias ScheduledItemFocusListenerAction = Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>
private class ScheduledFocusListener(
    private val action: ScheduledItemFocusListenerAction,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Runs on both gain and loss of focus; hasFocus tells them apart.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
