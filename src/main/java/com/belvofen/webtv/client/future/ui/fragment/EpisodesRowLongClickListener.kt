/*
 * Forwards a long click on a row view to a callback, along with the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // The long click is always reported as consumed.
        return true
    }
}
