/*
 * Click listener that takes its action from a map entry's value, reading that value on each click
 * rather than when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value must be a three-argument function on binding, value and item info. The
     * cast runs only when the click happens, so a wrong value shows up then.
     */
    override fun onClick(view: View) =
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
}
