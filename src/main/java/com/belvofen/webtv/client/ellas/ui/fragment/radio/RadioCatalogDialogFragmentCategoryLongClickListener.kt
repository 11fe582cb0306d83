/*
 * Calls the three-argument function held as a map entry's value with the captured binding, value
 * and item info when the view is long-pressed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCatalogDialogFragmentCategoryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding, value, itemInfo
        )
        // Returning true marks the long click as consumed, so the view does not also fire a normal
        // click.
        return true
    }
}
