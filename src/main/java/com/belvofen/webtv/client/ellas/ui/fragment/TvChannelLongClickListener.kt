/*
 * On a long click, calls the stored three-argument callback with the captured binding, value and
 * info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class TvChannelLongClickListener(
	private val function: Function3<ViewDataBinding, Any, ItemInfo, Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val info: ItemInfo,
): View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		function(binding, value, info)
		// Returns true so that the long click is treated as consumed.
		return true
	}
}
