/*
 * Adapts a three-argument callback into a long-click listener using the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val listener: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        listener.invoke(binding, value, itemInfo)
        // Consuming the long press stops a click following it.
        return true
    }
}
