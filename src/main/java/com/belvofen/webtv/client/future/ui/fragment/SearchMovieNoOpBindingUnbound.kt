/*
 * Unbound callback that ignores its binding and performs no cleanup.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object SearchMovieNoOpBindingUnbound :
    (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
