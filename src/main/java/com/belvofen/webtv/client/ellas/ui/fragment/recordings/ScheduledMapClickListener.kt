/*
 * Click listener whose action comes from a map entry and receives the captured binding, item value
 * and ItemInfo.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Only the entry's value is read, and its cast is checked at click time.
 */
private class ScheduledMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    // The entry's value holds the click action to run
    override fun onClick(v: View) {
        (entry.value as ScheduledItemClickListenerAction).invoke(binding, value, itemInfo)
    }
}
