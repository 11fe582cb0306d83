/*
 * Callback that asks the optional TV shows catalog fragment to show its instructions, and does
 * nothing when none was given.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment

internal class TvShowsCatalogInstructionsAction(private val parent: TvShowsCatalogFragment?) : Function0<Unit> {
    override fun invoke() {
        parent?.showInstructions()
    }
}
