/*
 * Wraps a three-argument callback as a long-click listener, calling it with the binding, value and
 * item info stored at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemLongClickListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // Always reports the event as handled, so releasing the press does not also fire the
        // view's click listener.
        return true
    }
}
