/*
 * Forwards a click to the handler function stored as a map entry's value, passing the captured
 * binding, item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's key is ignored; the value is cast on each click and must be a three-argument
     * function.
     */
    override fun onClick(view: View) {
        (entry.value as (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
