/*
 * Supplies a no-op bound callback that accepts any binding, item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val RowPresenterBindingBound: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
