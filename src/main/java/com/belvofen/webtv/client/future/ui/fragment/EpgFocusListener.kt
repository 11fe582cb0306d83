/*
 * Focus listener that passes every focus change to a four-argument action, together with the
 * binding, value and item info captured at construction, so the action sees both gaining and
 * losing focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class EpgFocusListener(
    private val action: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }

}
