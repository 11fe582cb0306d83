package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Listener needed to operate with long clicks on entry in list
 *
 * @param entry            Entry whose value is the callback to call
 * @param binding          Binding to operate with current category
 * @param value            Categories value
 * @param itemInfo         Item info
 */
class CategoryItemEntryLongClickListener(
    private val entry:    Map.Entry<*, Any>,
    private val binding:  ViewDataBinding,
    private val value:    Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {

    /**
     * The entry's value is cast and called on each long press, not when the listener is built.
     */
    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val callback = entry.value as
            (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        callback(binding, value, itemInfo)
        // True consumes the long press, so no plain click follows it.
        return true
    }
}
