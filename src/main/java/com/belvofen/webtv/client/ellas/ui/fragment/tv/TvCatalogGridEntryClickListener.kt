/*
 * Click listener that runs the action stored as a map entry's value, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogGridEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The entry's key is never read; only its value is invoked.
        entry.value.invoke(binding, value, itemInfo)
    }
}
