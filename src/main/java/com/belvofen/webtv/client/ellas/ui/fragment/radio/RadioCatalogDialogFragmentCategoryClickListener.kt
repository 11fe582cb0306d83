/*
 * Turns a click into a call of the three-argument function held as a map entry's value, with the
 * binding, value and item info captured here.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCatalogDialogFragmentCategoryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast checks only that the entry's value is a three-argument function; its parameter
        // types are not checked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding, value, itemInfo
        )
    }
}
