/*
 * Click listener whose action is the value of a map entry; the entry's key is never read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeEntryClickAction(
    private val entry: Map.Entry<*, (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Reads the entry's value on each click and passes it the captured binding, item and info,
        // ignoring the clicked view.
        entry.value(binding, value, itemInfo)
    }
}
