/*
 * Clicking the view calls the function held as a map entry's value, passing the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value must be a three-argument function, or the cast throws ClassCastException
     * at click time rather than when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
