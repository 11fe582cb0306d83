/*
 * Runs a captured three-argument action on long click, passing the binding, value and item info
 * stored when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingLongClickListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Reporting the long click as handled keeps the view from also firing its ordinary click.
        return true
    }
}
