/*
 * A bind step that accepts any binding, value and item info and does nothing with them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object LevelUpBindingBind : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(view: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
