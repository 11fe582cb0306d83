/*
 * Click listener that, when clicked, casts a map entry's value to a callback taking binding, item
 * and item info, and runs it with the values captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The cast only checks that the value is a three-argument function, and only at click time, so a
 * mismatched entry fails then.
 */
@Suppress("UNCHECKED_CAST")
private class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (entry.value as (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
