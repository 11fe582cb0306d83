/*
 * Click listener that looks up its action in a map entry's value and calls it with the bound
 * binding, value and item info; the entry's key is not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Generics are erased, so the cast only checks for a Function3; any other value throws
        // ClassCastException when clicked.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>
        action.invoke(binding, value, itemInfo)
    }
}
