/*
 * Adapts a three-argument callback into a View click listener, with the binding, value and
 * ItemInfo fixed when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowClickListener(
    private val function: (@JvmSuppressWildcards ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is ignored, so every click passes the same captured arguments to the
        // callback.
        function.invoke(binding, value, itemInfo)
    }
}
