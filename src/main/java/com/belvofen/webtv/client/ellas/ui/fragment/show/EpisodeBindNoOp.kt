package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding

// Default bind callback for episode items; does nothing.
object EpisodeBindNoOp : (ViewDataBinding) -> Unit {
    /**
     * A Kotlin object, so one shared instance serves every episode item.
     */
    override fun invoke(binding: ViewDataBinding) {}
}
