/*
 * Adapts a three-argument callback into a long-click listener that passes the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogFragmentLongClickListener(
    private val function: Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit?>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true tells Android the long press was handled, so no ordinary click fires
        // after it.
        return true
    }
}
