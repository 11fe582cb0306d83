/*
 * Long-click listener that calls a stored action with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Always returns true, so Android treats the long click as consumed and does not also fire a
     * click.
     */
    override fun onLongClick(view: View?) = true.also { action.invoke(binding, value, itemInfo) }
}
