/*
 * Callback that asks the optional movies catalog fragment to show its instructions, and does
 * nothing when none was given.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment

internal class MoviesCatalogInstructionsAction(private val parent: MoviesCatalogFragment?) : Function0<Unit> {
    override fun invoke() {
        parent?.showInstructions()
    }
}
