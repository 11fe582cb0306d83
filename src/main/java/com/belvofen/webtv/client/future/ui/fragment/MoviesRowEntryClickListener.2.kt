/*
 * Turns a view click into a call of the map entry's function, passing the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowEntryClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
