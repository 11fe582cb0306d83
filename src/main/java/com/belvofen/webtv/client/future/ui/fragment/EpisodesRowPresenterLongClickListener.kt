/*
 * Long-click listener that calls a stored callback with the binding, value and item info it was
 * built with. It then reports the gesture as handled.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterLongClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Consuming the long press stops Android from following it with a regular click on the
        // same view.
        return true
    }
}
