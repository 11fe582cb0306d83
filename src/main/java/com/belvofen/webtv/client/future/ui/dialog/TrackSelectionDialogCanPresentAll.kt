/*
 * A predicate that accepts every item of any type, so nothing is filtered.
 */
package com.belvofen.webtv.client.future.ui.dialog

private object TrackSelectionDialogCanPresentAll : (Any) -> Boolean {
        override fun invoke(item: Any): Boolean = true
    }
