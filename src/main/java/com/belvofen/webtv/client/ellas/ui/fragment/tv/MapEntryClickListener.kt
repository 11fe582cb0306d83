/*
 * Click listener that calls the function held in a map entry's value, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MapEntryClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Erasure means this cast checks only for a three-argument function; any other entry value
        // throws when the view is clicked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
