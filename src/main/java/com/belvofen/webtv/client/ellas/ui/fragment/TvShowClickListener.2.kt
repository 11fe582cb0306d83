/*
 * Adapts a three-argument callback to a click listener. The binding, item value and item info are
 * captured at construction and passed unchanged on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the callback gets only the captured arguments.
     */
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
