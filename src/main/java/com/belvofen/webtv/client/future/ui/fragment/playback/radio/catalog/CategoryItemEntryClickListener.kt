package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Listener needed to operate with clicks on entry in list
 *
 * @param entry            Entry whose value is the callback to call
 * @param binding          Binding to operate with current category
 * @param value            Categories value
 * @param itemInfo         Item info
 */
class CategoryItemEntryClickListener(
    private val entry:    Map.Entry<*, Any>,
    private val binding:  ViewDataBinding,
    private val value:    Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * Only the entry's value is used, not its key, and it is cast again on every click.
     */
    override fun onClick(view: View?) {
        // The parameter types are not checked at runtime. The value must be a three-argument
        // function taking these types, or the call fails here or inside it.
        @Suppress("UNCHECKED_CAST")
        val callback = entry.value as
            (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        callback(binding, value, itemInfo)
    }
}
