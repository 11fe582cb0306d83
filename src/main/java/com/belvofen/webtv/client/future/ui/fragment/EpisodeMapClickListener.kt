/*
 * Click listener that looks up its callback in a map entry's value and calls it with the binding,
 * value and ItemInfo given when it was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the three-argument function shape is checked at run time.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
