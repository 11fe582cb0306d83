/*
 * Runs the function stored as a map entry's value on long press, passing the captured binding,
 * item value and item info, and consumes the event.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryLongClickListener(

    private val entry: Map.Entry<*, *>,

    private val binding: ViewBinding,

    private val value: Any,

    private val itemInfo: ItemPresenter.ItemInfo

) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        // Generic argument types are not checked at runtime, so a function with mismatched
        // parameter types fails only when invoked.
        val action = entry.value
                as (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit

        action.invoke(binding, value, itemInfo)

        // Consumes the long press so no ordinary click follows.
        return true
    }
}
