/*
 * Runs the long-press action stored as a map entry's value with the captured binding, value and
 * item info, and reports the press as handled.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieEntryLongClickListener(
        private val entry: Map.Entry<Any, Any>,
        private val binding: ViewDataBinding,
        private val value: Any,
        private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The unchecked cast verifies arity only, so an action with other parameter types fails
        // during the call.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Consuming the long press keeps Android from also delivering a click.
        return true
    }
}
