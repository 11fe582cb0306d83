/*
 * Wraps a three-argument handler as a long-click listener, replaying the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class LongClickListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // Returning true consumes the long press, so no click fires for it.
        return true
    }
}
