/*
 * An item binder that ignores its binding, value and item info and has no effect.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val NoOpItemBinder =
    { _: ViewDataBinding, _: Any, _: ItemPresenter.ItemInfo -> }
