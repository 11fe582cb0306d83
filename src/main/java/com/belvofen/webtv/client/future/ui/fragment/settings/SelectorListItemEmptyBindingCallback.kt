/*
 * No-op callback that accepts any data binding and ignores it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

val SelectorListItemEmptyBindingCallback = { _: ViewDataBinding -> Unit }
