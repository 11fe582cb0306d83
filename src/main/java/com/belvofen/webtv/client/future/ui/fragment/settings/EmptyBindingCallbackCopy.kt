/*
 * Second no-op binding callback, behaving exactly like EmptyBindingCallback.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

val EmptyBindingCallbackCopy = { _: ViewDataBinding -> }
