/*
 * A long-click listener that takes its callback from a map entry's value and calls it with one
 * item's stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EllasTrackSelectionDialogMapEntryLongClickListener(private val entry: Map.Entry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener
{

    // The cast is checked only against Function3, so any other entry value fails with
    // ClassCastException when the user long-presses.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean
    {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
        // The long press is reported as consumed, so no normal click follows it.
        return true
    }

}
