/*
 * Accepts any ViewDataBinding and does nothing with it, just like CategoryBindingNoOp.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object CategoryBindingNoOpTwo : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
