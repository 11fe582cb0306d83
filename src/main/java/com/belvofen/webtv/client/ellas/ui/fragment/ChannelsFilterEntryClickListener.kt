/*
 * Forwards a View click to the function stored as a map entry's value. It calls that function with
 * the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsFilterEntryClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast happens only at click time, so an entry whose value is not a function throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
