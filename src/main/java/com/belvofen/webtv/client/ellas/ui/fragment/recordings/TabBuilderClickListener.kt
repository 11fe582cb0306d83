/*
 * Adapts a three-argument callback into a View.OnClickListener by capturing the binding, item
 * value and item info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TabBuilderClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, and each click replays the captured arguments unchanged.
     */
    override fun onClick(view: View?) {
        function(binding, value, itemInfo)
    }
}
