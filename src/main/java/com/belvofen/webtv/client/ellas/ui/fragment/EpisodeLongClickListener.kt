/*
 * Sends a long press to the stored action. The binding, value and item info fixed at construction
 * are passed along.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeLongClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // Consuming the event here keeps a normal click from firing after the long press.
        return true
    }
}
