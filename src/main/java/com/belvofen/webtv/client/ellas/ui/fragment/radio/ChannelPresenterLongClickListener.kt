/*
 * Wraps a three-argument action as a long-click listener that calls it with the binding, item and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelPresenterLongClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, item, itemInfo)
        // The long press is always consumed, so no click is delivered for the same press.
        return true
    }
}
