package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Listener to operate with long clicks on category items
 *
 * @param callback         Function to call on long click event
 * @param binding          Binding for this category
 * @param value            Categories value
 * @param itemInfo         Item info to send as parameter to callback
 */
class CategoryItemLongClickListener(
    private val callback: (
        binding: ViewDataBinding,
        value: Any?,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding:  ViewDataBinding,
    private val value:    Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * Returning true consumes the long press, so Android does not also deliver a normal click for
     * the same touch. The view argument is ignored.
     */
    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        return true
    }
}
