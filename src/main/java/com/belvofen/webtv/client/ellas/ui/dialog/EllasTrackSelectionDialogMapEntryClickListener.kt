/*
 * A click listener that reads its callback from a map entry's value instead of holding a function
 * directly, then calls it with one item's stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EllasTrackSelectionDialogMapEntryClickListener(private val entry: Map.Entry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener
{

    // The entry value is untyped, so the cast only checks that it is a Function3 and throws
    // ClassCastException on click otherwise.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View)
    {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
    }

}
