/*
 * A stateless singleton predicate that returns true for every item it receives.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

object EllasTrackSelectionDialogAlwaysTrue : (Any) -> Boolean
{
    override fun invoke(item: Any): Boolean
    {
        return true
    }
}
