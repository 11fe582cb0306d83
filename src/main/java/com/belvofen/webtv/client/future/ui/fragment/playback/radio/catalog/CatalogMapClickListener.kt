/*
 * On click, runs the function stored as a map entry's value with the binding, value and item info
 * captured at construction; the entry's key is not used.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CatalogMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A value that is not a three-argument function throws ClassCastException only when
        // clicked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
