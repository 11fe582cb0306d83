/*
 * Runs a stored callback when a view is clicked, passing the binding, value and item info given at
 * construction. The callback is the value of a map entry, and the entry's key is never used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.jvm.functions.Function3

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast runs on every click, not at construction, so the entry only needs to hold a
        // three-argument function by then.
        val callback =
            entry.value as Function3<ViewDataBinding, Any?, ItemInfo, Unit>
        callback(binding, value, itemInfo)
    }
}
