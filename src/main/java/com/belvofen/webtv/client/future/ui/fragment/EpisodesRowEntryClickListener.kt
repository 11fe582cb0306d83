/*
 * Runs a callback stored as a map entry's value on click, passing the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpisodesRowEntryClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * Only the entry's value is read, never its key; a value that is not a three-argument function
     * throws ClassCastException at click time.
     */
    override fun onClick(view: View) {
        // The entry's value holds the click callback
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, *>)
            .invoke(binding, value, itemInfo)
    }
}
