/*
 * Click listener that runs a map entry's value as the action on the captured binding, value and
 * item info, ignoring the key.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast is checked only per click, so a wrong entry value throws here.
     */
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
