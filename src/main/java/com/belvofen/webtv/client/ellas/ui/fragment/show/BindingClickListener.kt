/*
 * Wraps a callback as a click listener that captures a binding, its item and item info when built;
 * every click passes those same values and ignores the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingClickListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) = callback(binding, item, itemInfo)
}
