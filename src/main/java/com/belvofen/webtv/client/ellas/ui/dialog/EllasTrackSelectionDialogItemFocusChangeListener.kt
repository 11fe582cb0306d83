/*
 * Turns a four-argument callback into a View.OnFocusChangeListener that holds one item's binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EllasTrackSelectionDialogItemFocusChangeListener(private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener
{

    override fun onFocusChange(view: View, hasFocus: Boolean)
    {
        // The focus flag goes last so the callback can tell gaining focus from losing it, and the
        // view argument is dropped.
        function.invoke(binding, value, itemInfo, hasFocus)
    }

}
