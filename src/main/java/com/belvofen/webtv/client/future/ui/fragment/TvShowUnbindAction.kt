/*
 * Supplies an unbind callback that takes any view binding and does no work.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvShowUnbindAction : (@JvmSuppressWildcards ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {

    }
}
