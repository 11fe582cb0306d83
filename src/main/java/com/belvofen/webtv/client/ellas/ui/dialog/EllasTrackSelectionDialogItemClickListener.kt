/*
 * Turns a three-argument callback into a View.OnClickListener that holds one item's binding, value
 * and item info from construction onward.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EllasTrackSelectionDialogItemClickListener(private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener
{

    override fun onClick(view: View)
    {
        // The clicked view is ignored, and each click replays the same stored arguments to the
        // callback.
        function.invoke(binding, value, itemInfo)
    }

}
