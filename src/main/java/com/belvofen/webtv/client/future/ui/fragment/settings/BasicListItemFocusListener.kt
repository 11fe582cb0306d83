/*
 * Forwards focus gains and losses to a callback, along with the binding, value and item info
 * captured when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemFocusListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * hasFocus is passed through unchanged, so the callback runs both when focus is gained and
     * when it is lost.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) = function(binding, value, itemInfo, hasFocus)
}
