/*
 * A click listener whose handler is the value of a map entry, called with the binding, value and
 * item info stored at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The value is read and cast on each click, so the handler is looked up at click time; a value
     * that is not a three-argument function makes the cast throw.
     */
    override fun onClick(view: View?) = (entry.value as (
        ViewDataBinding, Any?, ItemPresenter.ItemInfo
    ) -> Unit).invoke(binding, value, itemInfo)
}
