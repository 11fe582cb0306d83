/*
 * Forwards focus changes to a four-argument callback, passing the captured binding, value and item
 * info plus whether the view now has focus.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenreFocusChangeListener(
    private val function: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    /**
     * Runs on both gain and loss, so moving focus away calls the callback again with hasFocus
     * false.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
