/*
 * Works as a click listener that runs the function held as a map entry's value, passing the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsEntryClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only the entry's value is called; its key is never read here.
        entry.value(binding, value, itemInfo)
    }
}
