/*
 * Focus listener that passes the captured binding, value and item info, plus the new focus state,
 * to the stored action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusChangeListener(
    val action: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells which.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
