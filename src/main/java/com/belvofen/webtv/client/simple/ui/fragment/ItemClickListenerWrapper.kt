/*
 * Adapts a three-argument callback to View.OnClickListener, passing the binding, item and info
 * fixed at construction on every click and ignoring the clicked view.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

class ItemClickListenerWrapper<B : Any, V : Any, I : Any>(private val callback: (B, V, I) -> Unit,
                                         private val binding: B,
                                         private val value: V,
                                         private val itemInfo: I
) : View.OnClickListener {
    override fun onClick(view: View) = callback.invoke(binding, value, itemInfo)
}
