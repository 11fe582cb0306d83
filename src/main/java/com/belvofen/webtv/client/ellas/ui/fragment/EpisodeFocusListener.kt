/*
 * Forwards each focus change to the stored action. The action receives the captured binding, value
 * and item info together with hasFocus, so it runs both when focus arrives and when it leaves.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeFocusListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
