/*
 * Click listener that calls a map entry's stored function with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    val entry: MutableMap.MutableEntry<*, *>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
        /**
         * The cast throws on click unless entry.value is a three-argument function.
         */
        override fun onClick(view: View) =
            (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(
                binding,
                value,
                itemInfo
            )
    }
