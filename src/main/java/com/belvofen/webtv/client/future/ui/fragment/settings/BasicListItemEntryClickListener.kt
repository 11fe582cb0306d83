/*
 * Click listener that runs the function held as a map entry's value, passing the binding, value
 * and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemEntryClickListener<T>(
    private val entry: Map.Entry<Int, ((ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit)>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the entry's value is called; its Int key is never read here.
        entry.value(binding, value, itemInfo)
    }
}
