/*
 * Click listener that runs the action half of a predicate-to-action map entry, passing the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryClickListener(
    private val entry: Map.Entry<Function1<Any, Boolean>, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the entry's value runs; its key predicate is never evaluated here.
        entry.value.invoke(binding, value, itemInfo)
    }
}
