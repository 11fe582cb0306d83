package com.belvofen.webtv.client.future.ui.dialog

// Filter that accepts every item.
object TrackSelectionDialogAcceptAll : (Any) -> Boolean {
    /**
     * Never reads its argument, so the result is true for every non-null value.
     */
    override fun invoke(item: Any): Boolean = true
}
