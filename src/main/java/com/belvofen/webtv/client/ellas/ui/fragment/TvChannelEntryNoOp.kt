/*
 * Three-argument item callback that ignores its binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvChannelEntryNoOp: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit by { _, _, _ -> }
