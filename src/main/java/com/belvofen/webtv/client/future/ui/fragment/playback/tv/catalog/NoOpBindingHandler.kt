/*
 * Shared handler for a ViewDataBinding that does nothing, for places that require a callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding
import kotlin.jvm.internal.Lambda

object NoOpBindingHandler : Lambda<Unit>(1), (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
