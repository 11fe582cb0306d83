/*
 * Click listener whose action is read from a map entry's value. On click it invokes that value
 * with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterEntryClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * Only the entry's value is used, and the key is ignored. The value must be a three-argument
     * function, or the cast throws ClassCastException when the view is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
