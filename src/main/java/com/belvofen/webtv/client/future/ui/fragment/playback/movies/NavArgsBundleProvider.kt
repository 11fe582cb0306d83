package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Returns a [Bundle] with all `arguments` of the [Fragment].
 * Throws an [IllegalStateException] when there are no arguments.
 */
class NavArgsBundleProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    /**
     * Resolved on each call, so arguments set after construction are still seen.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
