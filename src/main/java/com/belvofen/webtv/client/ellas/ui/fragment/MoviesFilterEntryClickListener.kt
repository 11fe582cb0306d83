/*
 * A click listener whose action lives in the value of a map entry and is called with the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesFilterEntryClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's value is read and cast on every click, not at construction. A value that is
        // not a three-argument function fails the cast when clicked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
                .invoke(binding, value, itemInfo)
    }
}
