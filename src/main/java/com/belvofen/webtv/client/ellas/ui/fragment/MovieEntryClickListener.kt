/*
 * Runs a click action stored as a map entry's value, calling it with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieEntryClickListener(
        private val entry: Map.Entry<Any, Any>,
        private val binding: ViewDataBinding,
        private val value: Any,
        private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the three-argument shape is checked by the cast. Mismatched parameter types surface
        // when the action runs.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
