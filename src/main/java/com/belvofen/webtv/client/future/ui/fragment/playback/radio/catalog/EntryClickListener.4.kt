/*
 * Click listener whose action is the value of a map entry, run with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * A value that is not a function throws ClassCastException when the view is clicked.
     */
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
