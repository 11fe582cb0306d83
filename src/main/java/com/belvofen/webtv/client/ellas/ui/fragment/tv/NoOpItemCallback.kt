/*
 * Item callback that ignores its binding, item and info; its item parameter is non-null Any,
 * unlike the nullable value the listeners pass.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object NoOpItemCallback : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
            binding: ViewDataBinding,
            item: Any,
            info: ItemPresenter.ItemInfo
    ) {
    }
}
