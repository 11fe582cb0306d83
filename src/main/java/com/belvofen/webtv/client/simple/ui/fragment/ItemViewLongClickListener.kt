/*
 * Long-press listener for one child view of a binding; it runs the callback from a map entry whose
 * key was used to locate that child view.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

internal class ItemViewLongClickListener<T, V : ViewBinding>(
    private val entry: Map.Entry<KProperty1<V, View>, (V, T, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: V,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view treats it as handled.
        return true
    }
}
