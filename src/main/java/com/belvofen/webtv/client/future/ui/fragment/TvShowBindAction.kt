/*
 * Supplies a callback that takes any view binding and does no work.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvShowBindAction : (@JvmSuppressWildcards ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {

    }
}
