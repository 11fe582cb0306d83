/*
 * Forwards focus changes of one bound item's view to a four-argument action, adding the focus flag
 * to the captured binding, item and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeFocusAction(
    private val action: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells the action which.
        action(binding, value, itemInfo, hasFocus)
    }
}
