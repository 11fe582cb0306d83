/*
 * Long-click listener that runs a given action with a binding, item and item info captured at
 * creation, and consumes the event.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action(binding, value, itemInfo)
        // True stops a normal click from following the long press.
        return true
    }
}
