/*
 * No-op item callback that ignores its binding, item value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val EmptyItemBindingCallback = { _: ViewDataBinding, _: Any, _: ItemPresenter.ItemInfo -> }
