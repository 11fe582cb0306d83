/*
 * A binding callback that accepts a ViewDataBinding and does nothing with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

val NoOpBinding = { it: ViewDataBinding -> }
