/*
 * Runs a stored callback when a view is long-pressed, passing the binding, value and item info
 * given at construction. The callback is the value of a map entry, and the entry's key is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.jvm.functions.Function3

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // The cast is checked only against the function's arity at runtime, because its argument
        // types are erased.
        val callback =
            entry.value as Function3<ViewDataBinding, Any?, ItemInfo, Unit>
        callback(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true
    }
}
