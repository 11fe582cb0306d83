/*
 * Adapts a three-argument callback to a long-click listener using the binding, item and item info
 * stored at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CountryLongClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Ignores the pressed view and passes only the stored values.
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long click as handled.
        return true
    }
}
