/*
 * A long-click listener that casts a map entry's value to a three-argument function and calls it
 * with the captured binding, value and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class RadioStationsEntryLongClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val info: ItemInfo,
): View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		@Suppress("UNCHECKED_CAST")
		val function = entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>
		function(binding, value, info)
		// Returning true marks the long click as consumed.
		return true
	}
}
