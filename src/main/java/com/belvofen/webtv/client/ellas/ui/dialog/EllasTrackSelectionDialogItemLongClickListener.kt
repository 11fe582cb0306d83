/*
 * Turns a three-argument callback into a View.OnLongClickListener that holds one item's binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EllasTrackSelectionDialogItemLongClickListener(private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener
{

    override fun onLongClick(view: View): Boolean
    {
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also perform a
        // normal click on release.
        return true
    }

}
