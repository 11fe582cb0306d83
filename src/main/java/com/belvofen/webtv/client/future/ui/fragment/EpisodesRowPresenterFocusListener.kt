/*
 * Focus listener that relays focus changes to a stored callback. It passes the captured binding,
 * value and item info along with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterFocusListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    /**
     * This runs both when focus is gained and when it is lost, and hasFocus tells the callback
     * which. The view parameter is dropped.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
