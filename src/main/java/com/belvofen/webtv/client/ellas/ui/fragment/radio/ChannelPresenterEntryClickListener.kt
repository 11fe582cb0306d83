/*
 * Click listener that calls the function stored as a map entry's value, passing it the binding,
 * item and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelPresenterEntryClickListener(
    private val entry: Map.Entry<Any, (ViewDataBinding, Any, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    /**
     * The entry's key is never read; only its value is called.
     */
    override fun onClick(view: View) = entry.value.invoke(binding, item, itemInfo)
}
