/*
 * Forwards a view click to the function stored as a map entry's value, cast unchecked to a
 * three-argument callback and given the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
