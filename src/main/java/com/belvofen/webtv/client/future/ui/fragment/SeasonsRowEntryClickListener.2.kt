/*
 * Click listener that runs the callback held as a map entry's value with the stored binding, value
 * and item info; the entry's Int key is not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowEntryClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) =
        entry.value(binding, value, itemInfo)
}
