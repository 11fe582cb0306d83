/*
 * Long-click counterpart that calls a map entry's stored function with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    val entry: MutableMap.MutableEntry<*, *>,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
        /**
         * Casting entry.value throws on long click unless it is a three-argument function.
         */
        override fun onLongClick(view: View): Boolean {
            (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(
                binding,
                value,
                itemInfo
            )
            // Returning true marks the long press as consumed by this listener.
            return true
        }
    }
