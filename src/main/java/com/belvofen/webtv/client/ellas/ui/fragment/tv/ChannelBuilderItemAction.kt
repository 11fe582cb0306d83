/*
 * Defines a shared no-op item action whose lambda ignores its binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val CHANNEL_BUILDER_ACTION_ITEM: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit =
    { _, _, _ ->
    }
