/*
 * A three-argument item callback that ignores its binding, value and info and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object TvChannelEmptyItemCallback: Function3<ViewDataBinding, Any, ItemInfo, Unit> {

    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemInfo) = Unit

}
