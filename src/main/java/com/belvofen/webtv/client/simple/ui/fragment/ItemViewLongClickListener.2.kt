/*
 * Handles long presses on one child view of a row binding by casting the captured map entry's
 * value to a three-argument callback at press time and calling it with the stored binding, value
 * and item info.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.databinding.PresenterSimpleRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
class ItemViewLongClickListener(
    private val entry: Map.Entry<KProperty1<PresenterSimpleRowBinding, View>, *>,
    private val binding: ViewBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        (entry.value as (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // True marks the long press as consumed, so no click is delivered afterwards.
        return true
    }

}
