/*
 * Captures a handler with its binding, item value and item info, and runs it on a long press of
 * the view it is set on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieLongClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function(binding, value, itemInfo)
        // Reporting the press as handled keeps a click from following it.
        return true
    }
}
