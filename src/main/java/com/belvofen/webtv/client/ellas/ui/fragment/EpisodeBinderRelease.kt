/*
 * Provides a single shared no-op for a release slot; the binding is left untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

/** An empty bind release. */
internal object EpisodeBinderRelease : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
