/*
 * Wraps a three-argument handler lambda as a View click listener, with the data binding, item
 * value and ItemPresenter info fixed when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsClickListener(
    private val function: (
        binding: ViewDataBinding,
        item: Any?,
        info: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the handler only ever receives those captured values.
     */
    override fun onClick(view: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
