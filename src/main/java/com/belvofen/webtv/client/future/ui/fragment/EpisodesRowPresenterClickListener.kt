/*
 * Click listener that forwards a tap to a stored callback. It passes the binding, value and item
 * info captured at construction, so each listener instance is tied to one bound item.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view argument is ignored, and the callback gets only the captured arguments.
     */
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
