/*
 * A binding callback that ignores its argument and only returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object GenreBindingReleaser : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) = Unit
}
