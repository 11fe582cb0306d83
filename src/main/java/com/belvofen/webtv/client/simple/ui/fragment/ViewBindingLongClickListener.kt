/*
 * Long-click listener that passes the binding, item value and item info captured at construction
 * to the given function.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ViewBindingLongClickListener(
    private val function: Function3<ViewBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
