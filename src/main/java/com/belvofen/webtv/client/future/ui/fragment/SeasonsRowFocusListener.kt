/*
 * Forwards focus changes to a four-argument callback. It passes the captured binding, value and
 * item info, plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Fields are fixed at construction, so every focus event reports the same value and item info.
 */
private class SeasonsRowFocusListener(
    val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
