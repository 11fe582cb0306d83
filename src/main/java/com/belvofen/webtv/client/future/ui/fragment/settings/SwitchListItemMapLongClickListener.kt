/*
 * Long-click counterpart of the map-entry click listener: it invokes the function stored as the
 * entry's value with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KClass

class SwitchListItemMapLongClickListener<T : ViewDataBinding>(
    private val entry: Map.Entry<KClass<*>, (T, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: T,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    /**
     * Returns true after the function runs, so each long click is reported as consumed.
     */
    override fun onLongClick(view: View?): Boolean {
        entry.value(binding, value, itemInfo)

        return true
    }
}
