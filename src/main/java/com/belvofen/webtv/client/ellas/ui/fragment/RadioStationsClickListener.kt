/*
 * Turns a view click into a call of the stored three-argument callback. The callback receives the
 * binding, item value and item info captured when the listener was built, and the clicked view is
 * ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class RadioStationsClickListener(
	private val function: Function3<ViewDataBinding, Any, ItemInfo, Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val info: ItemInfo,
): View.OnClickListener {
	override fun onClick(view: View?) = function(binding, value, info)
}
