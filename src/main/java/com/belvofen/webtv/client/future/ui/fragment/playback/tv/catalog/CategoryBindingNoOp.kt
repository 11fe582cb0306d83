/*
 * A binding callback that leaves any binding it is given untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object CategoryBindingNoOp : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
