/*
 * Click listener whose callback is stored as the value of a map entry. That value is resolved only
 * when a click happens.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowEntryClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The value is cast on every click; a value that is not a Function3 throws
        // ClassCastException here, not at construction.
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function.invoke(binding, value, itemInfo)
    }
}
