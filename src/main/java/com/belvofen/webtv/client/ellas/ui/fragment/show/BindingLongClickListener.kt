/*
 * Wraps a callback as a long-click listener that captures a binding, its item and item info when
 * built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingLongClickListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returns true after the callback so the long click counts as consumed and Android runs no
     * ordinary click after it.
     */
    override fun onLongClick(v: View?): Boolean {
        callback(binding, item, itemInfo)
        return true
    }
}
