/*
 * On a long click, calls the function stored as the entry's value with the saved binding, value
 * and item info, as DateItemClickListener does for clicks.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DateItemLongClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?).invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so the view does not also fire its
        // normal click.
        return true
    }
}
