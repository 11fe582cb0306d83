/*
 * Click listener that runs the function held as the value of a map entry, with the binding, item
 * and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageEntryClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any, ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    /**
     * The entry's value is read on each click, not when the listener is built.
     */
    override fun onClick(v: View?) {
        entry.value.invoke(binding, item, itemInfo)
    }
}
