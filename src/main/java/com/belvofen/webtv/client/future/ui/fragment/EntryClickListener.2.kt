/*
 * Click listener that holds a map entry plus a binding, value and item info; each click passes
 * those three captured values to the entry's function.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Neither the entry's Int key nor the clicked view is used.
        entry.value.invoke(binding, value, itemInfo)
    }
}
