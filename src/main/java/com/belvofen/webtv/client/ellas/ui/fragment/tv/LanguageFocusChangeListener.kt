/*
 * Focus listener that passes the stored binding, item and item info, plus the new focus state, to
 * a four-argument action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageFocusChangeListener(
    private val action: Function4<ViewDataBinding, Any, ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is true when the view gains focus and false when it loses it.
        action.invoke(binding, item, itemInfo, hasFocus)
    }
}
