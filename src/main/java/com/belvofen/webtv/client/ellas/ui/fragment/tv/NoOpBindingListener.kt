/*
 * A listener that accepts a ViewDataBinding and ignores it, doing nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

val NoOpBindingListener = { it: ViewDataBinding -> }
