/*
 * Click listener that runs the function stored as a map entry's value, passing the binding, value
 * and ItemInfo fixed at construction; the entry's key and the clicked View are unused.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast only checks that the value is a three-argument function, so any other value
        // throws ClassCastException at click time, and wrong argument types fail inside the call.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Any?)).invoke(binding, value, itemInfo)
    }
}
