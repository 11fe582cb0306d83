/*
 * No-op item callback that ignores its binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val EmptyItemCallback = { _: ViewDataBinding, _: Any, _: ItemPresenter.ItemInfo -> }
