/*
 * On click, runs the handler held in a map entry with the binding, item and item info captured
 * when this listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, Function3<*, *, *, *>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The entry's value must accept these three arguments, or the cast fails when the view is
     * clicked.
     */
    override fun onClick(view: View) {
        // The handler to run is stored as the entry's value.
        (entry.value as (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
