/*
 * Forwards focus changes on a view to a four-argument callback, passing the captured binding,
 * value and ItemInfo plus whether focus was gained.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowFocusListener(
    private val function: (@JvmSuppressWildcards ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost, and hasFocus tells the callback
        // which one happened.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
