/*
 * Adapts a three-argument callback to View.OnLongClickListener, using the binding, item and info
 * fixed at construction and always consuming the long press.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

class ItemLongClickListenerWrapper<B : Any, V : Any, I : Any>(private val callback: (B, V, I) -> Unit,
                                             private val binding: B,
                                             private val value: V,
                                             private val itemInfo: I
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        callback.invoke(binding, value, itemInfo)
        // Returning true tells Android the event was handled, so no ordinary click follows it.
        return true
    }
}
