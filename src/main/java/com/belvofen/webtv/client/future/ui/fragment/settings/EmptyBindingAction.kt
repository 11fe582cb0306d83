/*
 * Binding callback that ignores the given binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

val EmptyBindingAction = fun(_: ViewDataBinding) {}
