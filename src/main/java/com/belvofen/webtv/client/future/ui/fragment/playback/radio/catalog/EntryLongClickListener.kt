/*
 * On long press, runs the handler held in a map entry with the binding, item and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, Function3<*, *, *, *>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The handler to run is stored as the entry's value.
        (entry.value as (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver it as
        // a plain click.
        return true
    }
}
