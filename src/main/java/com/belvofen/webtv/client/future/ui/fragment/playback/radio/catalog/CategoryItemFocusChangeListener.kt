package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Listener to operate with focus change on category
 *
 * @param callback         Function to call on focus change event
 * @param binding          Binding for this category
 * @param value            Categories value
 * @param itemInfo         Item info to send as parameter to callback
 */
class CategoryItemFocusChangeListener(
    private val callback: (
        binding: ViewDataBinding,
        value: Any?,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit,
    private val binding:  ViewDataBinding,
    private val value:    Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    /**
     * Runs both when focus arrives and when it leaves, so the callback must check hasFocus. The
     * view argument is ignored.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
