/*
 * Passes each focus change to a four-argument callback. The callback gets the captured binding,
 * value and info, plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class TvChannelFocusListener(
	private val function: Function4<ViewDataBinding, Any, ItemInfo, Boolean, Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val info: ItemInfo,
): View.OnFocusChangeListener {
	override fun onFocusChange(view: View?, hasFocus: Boolean) = function(binding, value, info, hasFocus)
}
