/*
 * No-op callback that takes a data binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

val EmptyBindingCallback = { _: ViewDataBinding -> }
