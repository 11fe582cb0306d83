/*
 * Click listener whose action is a map entry's value, called with the binding, value and item info
 * fixed at construction; the key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SupportMapEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast is unchecked, so a value that is not a three-argument function fails only when
     * clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) =
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo)
}
