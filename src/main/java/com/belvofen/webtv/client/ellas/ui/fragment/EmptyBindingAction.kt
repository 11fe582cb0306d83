/*
 * No-op binding callback for slots where no action is needed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

val EmptyBindingAction = { _: ViewDataBinding -> }
