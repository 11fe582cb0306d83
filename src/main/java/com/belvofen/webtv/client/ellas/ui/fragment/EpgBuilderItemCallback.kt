/*
 * Holds a callback taking a binding, a value and item info that ignores all three.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private val EpgBuilderItemCallback = { _: ViewDataBinding, _: Any, _: ItemPresenter.ItemInfo -> }
