/*
 * Runs a click handler stored as a map entry's value, passing it the binding, item value and item
 * info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCatalogEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast is unchecked, so a mismatched entry value throws ClassCastException only when a
     * click arrives.
     */
    override fun onClick(view: View?) {
        // The entry's value holds the click handler
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
