/*
 * Bind action that does nothing, for rows needing no extra binding work.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val RowPresenterBindAction:(ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
