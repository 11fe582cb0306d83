/*
 * Provides a single shared no-op for slots that require a (ViewDataBinding) -> Unit setup step.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

/** An empty bind initializer. */
internal object EpisodeBinderInit : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
