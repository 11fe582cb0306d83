/*
 * Adapts a three-argument item callback into a View.OnClickListener, capturing the binding, value
 * and item info at construction so each click forwards them unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) = action(binding, value, itemInfo)
}
