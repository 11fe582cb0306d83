/*
 * Click listener built from a map entry whose key is a KClass; on a click only the entry's
 * function value runs, with the captured arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KClass

class SwitchListItemMapClickListener<T : ViewDataBinding>(
    private val entry: Map.Entry<KClass<*>, (T, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: T,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    /**
     * The entry's key is not read here, and the clicked view is ignored.
     */
    override fun onClick(view: View?) {
        entry.value(binding, value, itemInfo)
    }
}
