/*
 * Click listener that treats a map entry's value as a function and calls it with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowRowEntryClickListener(
    val entry: MutableMap.MutableEntry<out Any, Any>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The value is read on each click rather than at construction, so a later setValue on this
        // entry changes what gets called.
        val function = entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit
        function.invoke(binding, value, itemInfo)
    }

}
