/*
 * Callback that asks the optional applications catalog fragment to show its instructions, and does
 * nothing when none was given.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment

internal class ApplicationsCatalogInstructionsAction(private val parent: ApplicationsCatalogFragment?) : Function0<Unit> {
    override fun invoke() {
        parent?.showInstructions()
    }
}
