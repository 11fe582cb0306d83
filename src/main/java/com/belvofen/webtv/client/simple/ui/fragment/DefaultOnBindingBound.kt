/*
 * Declares a private no-op fallback callback that takes a binding, an item and its ItemInfo.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private typealias DefaultOnBindingBoundType = (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit

private val DefaultOnBindingBound: DefaultOnBindingBoundType = { _, _, _ -> }
