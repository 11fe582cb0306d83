/*
 * Runs the function stored as a map entry's value, with the captured binding, value and item info,
 * on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCountryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * A non-function entry value fails the cast only when clicked; the result is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?)).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
