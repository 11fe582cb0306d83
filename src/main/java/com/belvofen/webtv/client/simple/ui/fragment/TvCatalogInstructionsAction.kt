/*
 * Callback that asks the optional TV catalog fragment to show its instructions, and does nothing
 * when none was given.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment

internal class TvCatalogInstructionsAction(private val parent: TvCatalogFragment?) : Function0<Unit> {
    override fun invoke() {
        parent?.showInstructions()
    }
}
