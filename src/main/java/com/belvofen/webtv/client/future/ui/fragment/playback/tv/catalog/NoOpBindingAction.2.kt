/*
 * Single-argument action on a data binding that does nothing and returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding
import kotlin.jvm.internal.Lambda

object NoOpBindingAction : Lambda<Unit>(1), (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
