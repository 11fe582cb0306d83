/*
 * Handles clicks on one child view of a row binding: the value of the captured map entry is cast
 * to a three-argument callback when the click happens, then called with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.databinding.PresenterSimpleRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
class ItemViewClickListener(
    private val entry: Map.Entry<KProperty1<PresenterSimpleRowBinding, View>, *>,
    private val binding: ViewBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        (entry.value as (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
