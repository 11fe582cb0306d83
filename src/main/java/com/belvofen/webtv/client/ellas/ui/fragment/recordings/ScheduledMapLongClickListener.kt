/*
 * Long-click counterpart of ScheduledMapClickListener, reading its action from a map entry's value
 * at press time.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ScheduledMapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    // The entry's value holds the long-click action to run
    override fun onLongClick(v: View): Boolean {
        (entry.value as ScheduledItemLongClickListenerAction).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
