/*
 * Long-click listener that runs a stored action with the captured binding, item value and item
 * info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
