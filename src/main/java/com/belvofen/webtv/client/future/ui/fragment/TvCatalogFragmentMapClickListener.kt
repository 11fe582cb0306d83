/*
 * Click listener that runs the callback held as the value of a map entry, passing the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogFragmentMapClickListener(
    private val entry: MutableMap.MutableEntry<*, Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit?>>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The entry's value is read on each click, not at construction, so calling setValue on
        // this entry later changes which callback runs.
        entry.value.invoke(binding, value, itemInfo)
    }
}
