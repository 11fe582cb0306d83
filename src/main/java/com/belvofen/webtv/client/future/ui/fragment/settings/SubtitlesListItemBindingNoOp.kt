/*
 * A singleton binding callback that accepts any binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

internal object SubtitlesListItemBindingNoOp : (ViewDataBinding) -> Unit {
	override fun invoke(binding: ViewDataBinding) = Unit
}
