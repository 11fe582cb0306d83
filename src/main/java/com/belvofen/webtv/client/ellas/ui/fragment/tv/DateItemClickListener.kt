/*
 * On a click, calls the function stored as the entry's value with the saved binding, value and
 * item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DateItemClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * A value that is not such a function fails only when clicked, and the function's result is
     * ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?).invoke(binding, value, itemInfo)
    }
}
