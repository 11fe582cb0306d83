/*
 * Bound callback that ignores its binding, item and info arguments entirely.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val TvShowsRowBoundNoOp : (binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
