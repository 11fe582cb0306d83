/*
 * Holds a private item action that ignores its binding, value and item-info arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private val ChannelItemNoop: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit =
    { _, _, _ -> }
