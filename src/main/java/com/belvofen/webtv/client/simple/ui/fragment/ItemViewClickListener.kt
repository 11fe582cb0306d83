/*
 * Click listener for one child view of a binding; onClick invokes only the value of its map entry,
 * since the entry's key was used to find the view.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

internal class ItemViewClickListener<T, V : ViewBinding>(
    private val entry: Map.Entry<KProperty1<V, View>, (V, T, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: V,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        entry.value(binding, value, itemInfo)
    }
}
