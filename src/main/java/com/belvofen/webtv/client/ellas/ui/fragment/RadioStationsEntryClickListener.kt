/*
 * A click listener whose action is the value of a map entry. On every click that value is cast to
 * a three-argument function and called with the captured binding, value and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class RadioStationsEntryClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val info: ItemInfo,
): View.OnClickListener {
	override fun onClick(view: View?) {
		// Only the raw Function3 type is checked at runtime, because the generic argument types
		// are erased.
		@Suppress("UNCHECKED_CAST")
		val function = entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>
		function(binding, value, info)
	}
}
