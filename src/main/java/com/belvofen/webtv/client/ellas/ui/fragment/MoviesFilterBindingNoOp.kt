/*
 * Provides one shared binder function, usable wherever this three-argument callback type is
 * expected, that does no binding work.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesFilterBindingNoOp : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
	
	/**
	 * Ignores all three arguments and returns immediately.
	 */
	override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
	}
	
}
