/*
 * Click listener that reads its callback from a map entry at click time: the entry's value is cast
 * to a three-argument function and called with the captured binding, item and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val item: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, item, itemInfo)
    }
}
